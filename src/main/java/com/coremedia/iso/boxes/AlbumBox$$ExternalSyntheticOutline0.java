/*
 * Static helpers used by unrelated callers: a check that a path exists, protobuf size and write
 * steps for one element of a LazyStringList, and Firebase encoder field descriptors tagged with a
 * protobuf field number.
 */
package com.coremedia.iso.boxes;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.LazyStringList;
import java.io.File;
import java.io.IOException;

/* compiled from: R8$$SyntheticClass */
public final /* synthetic */ class AlbumBox$$ExternalSyntheticOutline0 {
    public static boolean m(String str) {
        return new File(str).exists();
    }

    /**
     * Returns i2 plus the untagged encoded size of element i, which is held either as a String or
     * as a ByteString.
     */
    public static int m(LazyStringList lazyStringList, int i, int i2) {
        Object raw = lazyStringList.getRaw(i);
        return i2 + (raw instanceof String ? CodedOutputStream.computeStringSizeNoTag((String) raw) : CodedOutputStream.computeBytesSizeNoTag((ByteString) raw));
    }

    /**
     * Writes element i under field number i2, then returns i3 + i4; the sum does not depend on the
     * write.
     */
    public static int m(LazyStringList lazyStringList, int i, CodedOutputStream codedOutputStream, int i2, int i3, int i4) throws IOException {
        Object raw = lazyStringList.getRaw(i);
        if (raw instanceof String) {
            codedOutputStream.writeString(i2, (String) raw);
        } else {
            codedOutputStream.writeBytes(i2, (ByteString) raw);
        }
        return i3 + i4;
    }

    public static FieldDescriptor m$1(int i, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(i).build()).build();
    }

    /**
     * Builds the pending descriptor with tag i but drops it, then starts a fresh builder named
     * str.
     */
    public static FieldDescriptor.Builder m$1(int i, FieldDescriptor.Builder builder, String str) {
        builder.withProperty(AtProtobuf.builder().tag(i).build()).build();
        return FieldDescriptor.builder(str);
    }

    /**
     * Same tagging step as above, with nothing returned.
     */
    public static void m$1_2(int i, FieldDescriptor.Builder builder) {
        builder.withProperty(AtProtobuf.builder().tag(i).build()).build();
    }
}
