/*
 * Turns an EmbedFile proto into a URL string. YouTube and Dailymotion sites rebuild scheme, domain
 * and path, and Dailymotion also adds queue-enable=false. A file without a site uses the iframe
 * builder, and any other site yields null. The scheme and main-domain enum names are lowercased,
 * with underscores turned into dots.
 */
package com.zoho.shapes.util;

import com.zoho.common.URLProtos;
import com.zoho.shapes.NonVisualPropsProtos.NonVisualProps;

public class EmbedUtil {
  private static String getDailyMotionEmbed(URLProtos.URL url) {
    String protocol = url.getScheme().toString().toLowerCase();
    String main = null;
    String sub = null;
    if (url.getDomain().hasMain()) {
      main = url.getDomain().getMain().toString().toLowerCase().replace("_", ".");
      if (url.getDomain().hasSub()) {
        sub = url.getDomain().getSub().toLowerCase();
        main = sub + "." + main;
      } else {
        main = "www." + main;
      }
    }
    String path = "";
    if (url.hasPath()) {
      path = url.getPath();
    }
    String embed = protocol + "://" + main + path;
    if (!embed.contains("queue-enable")) {
      if (embed.split("\\?").length == 1) {
        embed = embed + "?queue-enable=false";
      } else {
        embed = embed + "&queue-enable=false";
      }
    }
    return embed;
  }

  private static String getIFrameUrl(NonVisualProps.EmbedFile.EmbedObject embedObject) {
    URLProtos.URL url = embedObject.getUrl();
    String protocol = url.getScheme().toString().toLowerCase();
    String path = url.getPath();
    String sub = "";
    URLProtos.URL.DomainName domainName = url.getDomain();
    if (domainName.hasSub()) {
      sub = domainName.getSub() + ".";
    }
    String domain = domainName.getMain().toString().toLowerCase().replace("_", ".");
    return protocol + "://" + sub + domain + path;
  }

  /**
   * Uses the same scheme and domain rules as the Dailymotion builder and appends the path
   * unchanged, with no query.
   */
  private static String getYoutubeEmbed(URLProtos.URL url) {
    String protocol = url.getScheme().toString().toLowerCase();
    String main = null;
    String sub = null;
    if (url.getDomain().hasMain()) {
      main = url.getDomain().getMain().toString().toLowerCase().replace("_", ".");
      if (url.getDomain().hasSub()) {
        sub = url.getDomain().getSub().toLowerCase();
        main = sub + "." + main;
      } else {
        main = "www." + main;
      }
    }
    String path = "";
    if (url.hasPath()) {
      path = url.getPath();
    }
    String embed = protocol + "://" + main + path;
    return embed;
  }

  public static String getembedURL(NonVisualProps.EmbedFile embedFile) {
    String embedUrl = null;
    NonVisualProps.EmbedFile.EmbedObject embedObject = embedFile.getEmbedObject();
    if (embedFile.hasSite()) {
      NonVisualProps.EmbedFile.EmbeddedSite site;
      site = embedFile.getSite();
      if (site.equals(NonVisualProps.EmbedFile.EmbeddedSite.YOUTUBE)) {
        embedUrl = getYoutubeEmbed(embedObject.getUrl());
      } else if (site.equals(NonVisualProps.EmbedFile.EmbeddedSite.DAILYMOTION)) {
        embedUrl = getDailyMotionEmbed(embedObject.getUrl());
      }
    } else {
      embedUrl = getIFrameUrl(embedObject);
    }

    return embedUrl;
  }

}
