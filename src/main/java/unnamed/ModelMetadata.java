/*
 * Message type with five string fields and two nested EntryMessage fields. It keeps one shared
 * default instance that is created and registered with LiteMessage when the class loads. dispatch
 * answers numbered requests for the schema, new instances, a builder or that default.
 */
package unnamed;

public final class ModelMetadata extends LiteMessage implements LiteMessageContract {

    private static final ModelMetadata defaultInstance;

    private int bitField0_;
    private String name_ = "";
    private String version_ = "";
    private String locale_ = "";
    private String checksum_ = "";
    private String path_ = "";
    private EntryMessage keyBytes_;
    private EntryMessage valueBytes_;

    public static ModelMetadata getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dispatch(int i, LiteMessage message) {
        // The selector is shifted by one. i = 1 returns byte 1, i = 3 returns the schema info, i =
        // 4 a new instance, i = 5 a builder and i = 6 the default instance. i = 2 and any other
        // value return null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte)1);
            case 2: {
                Object[] objects = {"", "", "", "", "", "", "", ""};
                String info = "";
                return new LiteSchemaInfo(defaultInstance, info, objects);
            }
            case 3:
                return new ModelMetadata();
            case 4:
                return new LiteMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
        return null;
    }

    /**
     * An unset message field reads as EntryMessage's default instance, never null; getValueBytes
     * works the same way.
     */
    public final EntryMessage getKeyBytes() {
        EntryMessage entry = this.keyBytes_;
        if (entry == null) {
            entry = EntryMessage.defaultInstance();
        }
        return entry;
    }

    public final EntryMessage getValueBytes() {
        EntryMessage entry = this.valueBytes_;
        if (entry == null) {
            entry = EntryMessage.defaultInstance();
        }
        return entry;
    }

    public final String getVersion() {
        return this.version_;
    }

    public final String getLocale() {
        return this.locale_;
    }

    public final String getChecksum() {
        return this.checksum_;
    }

    public final String getPath() {
        return this.path_;
    }

    public final String getName() {
        return this.name_;
    }

    static {
        ModelMetadata metadata = new ModelMetadata();
        defaultInstance = metadata;
        LiteMessage.registerDefaultInstance(ModelMetadata.class, metadata);
    }
}
