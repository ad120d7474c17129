// Stand-in for play-services-wearable's Asset: a binary blob sent with a data item, named by the digest of
// its bytes; the data layer (com.zoho.notebook.stubs.WearDataLayer) keeps the bytes of the assets put.
package com.google.android.gms.wearable;

import android.net.Uri;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Asset implements Serializable {
    private final byte[] data;
    private final String digest;
    private final String uri;

    private Asset(byte[] data, String digest, String uri) {
        this.data = data;
        this.digest = digest;
        this.uri = uri;
    }

    public static Asset createFromBytes(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
            return new Asset(data.clone(), hex.toString(), null);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Asset createFromRef(String digest) { return new Asset(null, digest, null); }
    public static Asset createFromUri(Uri uri) { return new Asset(null, null, uri.toString()); }

    public String getDigest() { return digest; }
    public Uri getUri() { return uri == null ? null : Uri.parse(uri); }
    /** The bytes this asset was made from, or null for a reference. */
    public byte[] getData() { return data; }

    @Override public boolean equals(Object o) {
        return o instanceof Asset && java.util.Objects.equals(digest, ((Asset) o).digest) && java.util.Objects.equals(uri, ((Asset) o).uri);
    }
    @Override public int hashCode() { return java.util.Objects.hash(digest, uri); }
    @Override public String toString() { return "Asset[@" + (digest != null ? digest : uri) + "]"; }
}
