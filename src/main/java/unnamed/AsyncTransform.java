package unnamed;

public interface AsyncTransform {
    FutureResult apply(Object input);
}
