package com.zoho.common;

public final class ProjectMappingProtos {

    /**
     * Read view shared by ProjectMapping and its builder. Each repeated field exposes a list, an
     * indexed getter and a count; the indexed getters take 0 up to count minus 1.
     */
    public interface ProjectMappingOrBuilder extends com.google.protobuf.MessageOrBuilder {
        boolean hasProjectId();
        java.lang.String getProjectId();
        com.google.protobuf.ByteString getProjectIdBytes();

        java.util.List<ProjectMapping.DocumentMappingDetails> getDocMappingList();
        /**
         * Index must be from 0 to getDocMappingCount() minus 1.
         */
        ProjectMapping.DocumentMappingDetails getDocMapping(int index);
        int getDocMappingCount();
        /**
         * OrBuilder views let a builder expose entries that may still be under edit without
         * building them first.
         */
        java.util.List<? extends ProjectMapping.DocumentMappingDetailsOrBuilder> getDocMappingOrBuilderList();
        ProjectMapping.DocumentMappingDetailsOrBuilder getDocMappingOrBuilder(int index);

        java.util.List<com.zoho.common.RelationshipProtos.Relationship> getPictureRelsList();
        com.zoho.common.RelationshipProtos.Relationship getPictureRels(int index);
        int getPictureRelsCount();
        java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> getPictureRelsOrBuilderList();
        com.zoho.common.RelationshipProtos.RelationshipOrBuilder getPictureRelsOrBuilder(int index);

        java.util.List<com.zoho.common.RelationshipProtos.Relationship> getMediaRelsList();
        com.zoho.common.RelationshipProtos.Relationship getMediaRels(int index);
        int getMediaRelsCount();
        java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> getMediaRelsOrBuilderList();
        com.zoho.common.RelationshipProtos.RelationshipOrBuilder getMediaRelsOrBuilder(int index);

        java.util.List<com.zoho.common.RelationshipProtos.Relationship> getCommentPictureRelsList();
        com.zoho.common.RelationshipProtos.Relationship getCommentPictureRels(int index);
        int getCommentPictureRelsCount();
        java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> getCommentPictureRelsOrBuilderList();
        com.zoho.common.RelationshipProtos.RelationshipOrBuilder getCommentPictureRelsOrBuilder(int index);

        java.util.List<com.zoho.common.RelationshipProtos.Relationship> getCommentMediaRelsList();
        com.zoho.common.RelationshipProtos.Relationship getCommentMediaRels(int index);
        int getCommentMediaRelsCount();
        java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder> getCommentMediaRelsOrBuilderList();
        com.zoho.common.RelationshipProtos.RelationshipOrBuilder getCommentMediaRelsOrBuilder(int index);
    }
    public  static final class ProjectMapping extends com.google.protobuf.GeneratedMessageV3 implements ProjectMappingOrBuilder {
            public static final class DocumentMapping extends com.google.protobuf.GeneratedMessageV3 implements
                    DocumentMappingOrBuilder {
                public static final class DocumentPlaceHolderData extends com.google.protobuf.GeneratedMessageV3 implements
                        DocumentPlaceHolderDataOrBuilder {

                    public enum ContentLanguage
                            implements com.google.protobuf.ProtocolMessageEnum {
                        /**
                         * <code>DEF_LANGUAGE = 0;</code>
                         */
                        DEF_LANGUAGE(0),
                        /**
                         * <code>UNSPECIFIED_LANGUAGE = 1;</code>
                         */
                        UNSPECIFIED_LANGUAGE(1),
                        /**
                         * <code>ENGLISH = 2;</code>
                         */
                        ENGLISH(2),
                        /**
                         * Stands for any wire number this build has no constant for; it keeps the
                         * enum's value when a newer sender uses a language number added later, so
                         * it must stay last and never be given a real number.
                         */
                        UNRECOGNIZED(-1),
                        ;

                        /**
                         * <code>DEF_LANGUAGE = 0;</code>
                         */
                        public static final int DEF_LANGUAGE_VALUE = 0;
                        /**
                         * <code>UNSPECIFIED_LANGUAGE = 1;</code>
                         */
                        public static final int UNSPECIFIED_LANGUAGE_VALUE = 1;
                        /**
                         * <code>ENGLISH = 2;</code>
                         */
                        public static final int ENGLISH_VALUE = 2;


                        public final int getNumber() {
                            // UNRECOGNIZED has no wire number of its own, so asking for one throws
                            // instead of returning -1, which could be written back out as a bogus
                            // value.
                            if (this == UNRECOGNIZED) {
                                throw new java.lang.IllegalArgumentException(
                                        "Can't get the number of an unknown enum value.");
                            }
                            return value;
                        }

                        /**
                         * @deprecated Use {@link #forNumber(int)} instead.
                         */
                        @java.lang.Deprecated
                        public static ContentLanguage valueOf(int value) {
                            return forNumber(value);
                        }

                        /**
                         * Maps a wire number to its constant, or null for any number other than 0,
                         * 1 or 2; callers that read fields get UNRECOGNIZED in that case, so null
                         * reaches only direct callers of this method.
                         */
                        public static ContentLanguage forNumber(int value) {
                            switch (value) {
                                case 0: return DEF_LANGUAGE;
                                case 1: return UNSPECIFIED_LANGUAGE;
                                case 2: return ENGLISH;
                                default: return null;
                            }
                        }

                        public static com.google.protobuf.Internal.EnumLiteMap<ContentLanguage>
                        internalGetValueMap() {
                            return internalValueMap;
                        }
                        /**
                         * Lookup table handed to the protobuf runtime while parsing; it delegates
                         * to forNumber so both paths agree on which numbers are known.
                         */
                        private static final com.google.protobuf.Internal.EnumLiteMap<
                                ContentLanguage> internalValueMap =
                                new com.google.protobuf.Internal.EnumLiteMap<ContentLanguage>() {
                                    @java.lang.Override
                                    public ContentLanguage findValueByNumber(int number) {
                                        return ContentLanguage.forNumber(number);
                                    }
                                };

                        public final com.google.protobuf.Descriptors.EnumValueDescriptor
                        getValueDescriptor() {
                            if (this == UNRECOGNIZED) {
                                throw new java.lang.IllegalStateException(
                                        "Can't get the descriptor of an unrecognized enum value.");
                            }
                            // Relies on constant order matching the descriptor's value order:
                            // DEF_LANGUAGE, UNSPECIFIED_LANGUAGE, ENGLISH hold ordinals 0 to 2
                            // just as the descriptor lists them. Reordering the constants would
                            // return the wrong descriptor.
                            return getDescriptor().getValues().get(ordinal());
                        }
                        public final com.google.protobuf.Descriptors.EnumDescriptor
                        getDescriptorForType() {
                            return getDescriptor();
                        }
                        public static final com.google.protobuf.Descriptors.EnumDescriptor
                        getDescriptor() {
                            // ContentLanguage is taken to be the first enum declared inside
                            // DocumentPlaceHolderData; declaring another enum ahead of it in the
                            // schema would shift this index.
                            return DocumentPlaceHolderData.getDescriptor().getEnumTypes().get(0);
                        }

                        /**
                         * Cached once, since values() returns a fresh array on every call.
                         */
                        private static final ContentLanguage[] VALUES = values();

                        public static ContentLanguage valueOf(
                                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
                            if (desc.getType() != getDescriptor()) {
                                throw new java.lang.IllegalArgumentException(
                                        "EnumValueDescriptor is not for this type.");
                            }
                            // An index of -1 marks a descriptor built for an unknown number, which
                            // is mapped to UNRECOGNIZED rather than used as an array index.
                            if (desc.getIndex() == -1) {
                                return UNRECOGNIZED;
                            }
                            // Valid only while VALUES and the descriptor list the known values in
                            // the same order; UNRECOGNIZED sits past them at ordinal 3 and is
                            // never reached this way.
                            return VALUES[desc.getIndex()];
                        }

                        private final int value;

                        private ContentLanguage(int value) {
                            this.value = value;
                        }
                    }
                }

                public interface DocumentPlaceHolderDataOrBuilder extends com.google.protobuf.MessageOrBuilder {
                    boolean hasPlaceholderRel();
                    com.zoho.common.RelationshipProtos.Relationship getPlaceholderRel();
                    com.zoho.common.RelationshipProtos.RelationshipOrBuilder getPlaceholderRelOrBuilder();

                    /**
                     * Presence check for the language field; when it is unset, getContentLanguage
                     * gives the zero value, DEF_LANGUAGE.
                     */
                    boolean hasContentLanguage();
                    DocumentPlaceHolderData.ContentLanguage getContentLanguage();
                    /**
                     * Raw wire number, which keeps numbers this build does not know, such as 7,
                     * where getContentLanguage would give only UNRECOGNIZED.
                     */
                    int getContentLanguageValue();
                }
            }

            public interface DocumentMappingOrBuilder extends com.google.protobuf.MessageOrBuilder {
                /**
                 * Tells an unset documentRel apart from one set to its default instance, which
                 * getDocumentRel alone cannot do.
                 */
                boolean hasDocumentRel();
                com.zoho.common.RelationshipProtos.Relationship getDocumentRel();
                 RelationshipProtos.RelationshipOrBuilder getDocumentRelOrBuilder();

                java.util.List<com.zoho.common.RelationshipProtos.Relationship>
                getScreenRelsList();
                com.zoho.common.RelationshipProtos.Relationship getScreenRels(int index);
                int getScreenRelsCount();
                java.util.List<? extends com.zoho.common.RelationshipProtos.RelationshipOrBuilder>
                getScreenRelsOrBuilderList();
                com.zoho.common.RelationshipProtos.RelationshipOrBuilder getScreenRelsOrBuilder(
                        int index);

                java.util.List<DocumentMapping.DocumentPlaceHolderData>
                getPlaceHolderDatasList();
                DocumentMapping.DocumentPlaceHolderData getPlaceHolderDatas(int index);
                int getPlaceHolderDatasCount();
                java.util.List<? extends DocumentMapping.DocumentPlaceHolderDataOrBuilder>
                getPlaceHolderDatasOrBuilderList();
                DocumentMapping.DocumentPlaceHolderDataOrBuilder getPlaceHolderDatasOrBuilder(
                        int index);
            }
    }

}
