package opennlp.tools.namefind;

public class RegexNameFinderFactory{

  /**
   * Marker constants only; no pattern is attached to them here.
   */
  public enum DEFAULT_REGEX_NAME_FINDER implements RegexAble {
    USA_PHONE_NUM,  //USA telephone number
    EMAIL, // Email Id
    URL,
    MGRS, //Military Grid Reference System Coordinate
    DEGREES_MIN_SEC_LAT_LON // Express Latitude and Longitude in degree, minute and second
     }

  public interface RegexAble{
  }

}
