package unnamed;

// The property type under which a field descriptor keeps its ProtoFieldImpl.
public interface ProtoField {
}
