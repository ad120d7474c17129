/*
 * Defines a protobuf enum of picture formats and the file descriptor it is bound to. The
 * descriptor is built once from an embedded serialized form when the class loads, and the enum
 * takes its type from the first enum type in that descriptor. Numbers map to constants through
 * forNumber, which both the lite value map and the deprecated valueOf call. Lookups by descriptor
 * depend on each constant's ordinal matching its value index in the descriptor.
 */
package com.zoho.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class PictureTypeProtos {
	
	/**
	 * Built from a serialized descriptor with an empty dependency array, so it imports no other
	 * proto files.
	 */
	private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {
		      "\n\030common/picturetype.proto\022\017com.zoho.com"
		      + "mon*s\n\013PictureType\022\020\n\014UNKNOWN_PICT\020\000\022\007\n\003J"
		      + "PG\020\001\022\010\n\004JPEG\020\002\022\007\n\003GIF\020\003\022\007\n\003PNG\020\004\022\010\n\004TIFF"
		      + "\020\005\022\007\n\003BMP\020\006\022\010\n\004WEBP\020\007\022\007\n\003SVG\020\010\022\007\n\003WMF\020\tB$"
		      + "\n\017com.zoho.commonB\021PictureTypeProtosb\006pr"
		      + "oto3"
		    },new Descriptors.FileDescriptor[]{
		    });

	private PictureTypeProtos() {}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}	
	
 /**
  * No extensions are declared here, so this does nothing; the ExtensionRegistry overload casts its
  * argument and delegates here.
  */
 public static void registerAllExtensions(
	      ExtensionRegistryLite registry) {
	 
	 
  }
  public static void registerAllExtensions(
	      ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }  
	  public enum PictureType
	      implements ProtocolMessageEnum {
    
    UNKNOWN_PICT(0),
    
    JPG(1),
    
    JPEG(2),
    
    GIF(3),
    
    PNG(4),
    
    TIFF(5),
    
    BMP(6),
    
    WEBP(7),
    
    SVG(8),
    
    WMF(9),
    /**
     * UNRECOGNIZED has no wire number of its own and stands for a parsed value with no matching
     * constant, so getNumber and getValueDescriptor throw for it.
     */
    UNRECOGNIZED(-1),
    ;
    
    
    public static final int UNKNOWN_PICT_VALUE = 0;
    
    public static final int JPG_VALUE = 1;
    
    public static final int JPEG_VALUE = 2;
    
    public static final int GIF_VALUE = 3;
    
    public static final int PNG_VALUE = 4;
    
    public static final int TIFF_VALUE = 5;
    
    public static final int BMP_VALUE = 6;
    
    public static final int WEBP_VALUE = 7;
    
    public static final int SVG_VALUE = 8;
    
    public static final int WMF_VALUE = 9;
    
    
    /**
     * Returns the number given to the constructor, for example 3 for GIF.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }
    
    
    @java.lang.Deprecated
    public static PictureType valueOf(int value) {
      return forNumber(value);
    }

    
    /**
     * Numbers outside 0 to 9, such as 10 or -1, return null rather than UNRECOGNIZED, so callers
     * must handle null.
     */
    public static PictureType forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN_PICT;
        case 1: return JPG;
        case 2: return JPEG;
        case 3: return GIF;
        case 4: return PNG;
        case 5: return TIFF;
        case 6: return BMP;
        case 7: return WEBP;
        case 8: return SVG;
        case 9: return WMF;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PictureType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        PictureType> internalValueMap =
          new Internal.EnumLiteMap<PictureType>() {
            public PictureType findValueByNumber(int number) {
              return PictureType.forNumber(number);
            }
          };
          public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalStateException(
              "Can't get the descriptor of an unrecognized enum value.");
        }
        // Constants are declared in descriptor order, so ordinal 4 (PNG) is descriptor value index
        // 4; UNRECOGNIZED is declared last and is rejected above.
        return getDescriptor().getValues().get(ordinal());
      }
          public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public final static Descriptors.EnumDescriptor
          getDescriptor() {
        return PictureTypeProtos.getDescriptor().getEnumTypes().get(0);
      }
      /**
       * Cached once because values() returns a new array on each call.
       */
      private static final PictureType[] VALUES = values();
      public static PictureType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // An index of -1 marks a value the descriptor does not define and maps to UNRECOGNIZED;
        // any other index selects from VALUES by position.
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }
      private final int value;
      private PictureType(int value) {
        this.value = value;
      }

    }
  }
