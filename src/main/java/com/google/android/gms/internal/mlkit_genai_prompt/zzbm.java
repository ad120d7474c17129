/*
 * Rebuilds a zzbl from a safe-parcel stream of 46 numbered fields. createFromParcel reads the
 * object header to find where the object ends, then loops over field headers. Each header is
 * dispatched on its id to the matching typed reader, and the value is stored in a local named
 * after that id. Ids without a case are skipped, so streams carrying extra fields still parse.
 * After the loop it checks that the position reached the end and passes all 46 locals, in id
 * order, to the zzbl constructor; newArray supplies typed arrays for Parcelable.Creator.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzbm implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // validateObjectHeader consumes the object's own header and returns the absolute position
      // where its data ends; the loop below stops there so it never reads into whatever follows
      // this object in the parcel.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Every local starts at a default that survives when its id is absent from the stream, so a
      // parcel that omits a field still yields a complete constructor call.
      long field5 = 0L;
      long field9 = 0L;
      long field10 = 0L;
      long field11 = 0L;
      long field12 = 0L;
      long field13 = 0L;
      long field14 = 0L;
      long field21 = 0L;
      long field29 = 0L;
      long field30 = 0L;
      long field39 = 0L;
      long field40 = 0L;
      long field46 = 0L;
      // Ids 31, 37 and 45 default to -1 rather than 0, so when these ids are absent the
      // constructor receives -1.
      int field31 = -1;
      int field37 = -1;
      int field45 = -1;
      // Array fields default to null, so an absent id 26, 41 or 44 reaches the constructor as null
      // rather than as an empty array.
      byte[] field26 = null;
      int[] field41 = null;
      byte[] field44 = null;
      // Id 43 is the only field with a non-empty default: a stream without it produces "unknown",
      // while a present id 43 replaces it with whatever createString returns.
      String field43 = "unknown";
      int field1 = 0;
      int field2 = 0;
      int field3 = 0;
      int field4 = 0;
      int field6 = 0;
      int field7 = 0;
      int field8 = 0;
      int field15 = 0;
      int field16 = 0;
      int field17 = 0;
      int field18 = 0;
      boolean field19 = false;
      int field20 = 0;
      int field24 = 0;
      int field27 = 0;
      int field28 = 0;
      int field32 = 0;
      int field33 = 0;
      int field34 = 0;
      int field35 = 0;
      int field36 = 0;
      int field38 = 0;
      int field42 = 0;
      float field25 = 0.0F;
      double field22 = 0.0D;
      double field23 = 0.0D;

      // Each field is named after its parcel field id; unknown ids are skipped.
      while(parcel.dataPosition() < end) {
         // Each iteration reads one field header int; the reader called in the matching case then
         // consumes that field's body, advancing dataPosition toward end.
         int fieldHeader = parcel.readInt();
         // Casting to char keeps only the low 16 bits, which carry the field id; for example a
         // header of 0x0004002B becomes 0x002B, which is 43, and lands in the id 43 case. If an id
         // appears twice, the later value overwrites the earlier one.
         switch((char)fieldHeader) {
         case 1:
            field1 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 2:
            field2 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 3:
            field3 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 4:
            field4 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 5:
            field5 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 6:
            field6 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 7:
            field7 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 8:
            field8 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 9:
            field9 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 10:
            field10 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 11:
            field11 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 12:
            field12 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 13:
            field13 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 14:
            field14 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 15:
            field15 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 16:
            field16 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 17:
            field17 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 18:
            field18 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 19:
            field19 = SafeParcelReader.readBoolean(fieldHeader, parcel);
            break;
         case 20:
            field20 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 21:
            field21 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 22:
            field22 = SafeParcelReader.readDouble(fieldHeader, parcel);
            break;
         case 23:
            field23 = SafeParcelReader.readDouble(fieldHeader, parcel);
            break;
         case 24:
            field24 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 25:
            field25 = SafeParcelReader.readFloat(fieldHeader, parcel);
            break;
         case 26:
            field26 = SafeParcelReader.createByteArray(fieldHeader, parcel);
            break;
         case 27:
            field27 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 28:
            field28 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 29:
            field29 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 30:
            field30 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 31:
            field31 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 32:
            field32 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 33:
            field33 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 34:
            field34 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 35:
            field35 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 36:
            field36 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 37:
            field37 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 38:
            field38 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 39:
            field39 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 40:
            field40 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         case 41:
            field41 = SafeParcelReader.createIntArray(fieldHeader, parcel);
            break;
         case 42:
            field42 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 43:
            field43 = SafeParcelReader.createString(fieldHeader, parcel);
            break;
         case 44:
            field44 = SafeParcelReader.createByteArray(fieldHeader, parcel);
            break;
         case 45:
            field45 = SafeParcelReader.readInt(fieldHeader, parcel);
            break;
         case 46:
            field46 = SafeParcelReader.readLong(fieldHeader, parcel);
            break;
         default:
            // Skipping uses the header to jump over the unknown field's body, keeping the loop
            // aligned on the next header.
            SafeParcelReader.skipUnknownField(fieldHeader, parcel);
         }
      }

      // ensureAtEnd throws if the last field overran end, so a malformed length is reported
      // instead of producing a zzbl from misaligned data.
      SafeParcelReader.ensureAtEnd(end, parcel);
      // Argument order is ids 1 through 46; moving any local here would silently swap values of
      // the same type, such as the many int and long fields.
      return new zzbl(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, field33, field34, field35, field36, field37, field38, field39, field40, field41, field42, field43, field44, field45, field46);
   }

   @Override
   public final Object[] newArray(int size) {
      // Required by Parcelable.Creator so that typed zzbl arrays can be allocated when arrays are
      // unparcelled.
      return new zzbl[size];
   }
}
