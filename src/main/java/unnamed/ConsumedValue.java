package unnamed;

public class ConsumedValue {
}
