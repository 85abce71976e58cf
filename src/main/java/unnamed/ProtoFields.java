package unnamed;

// A message under construction; each event puts its own values in these slots.
public final class ProtoFields {
    public Object value;
    public Object info;
    public Object detail;
    public Object status;
    public Long errorCode;
    public Long duration;
}
