package unnamed;

public final class ComponentWrapper {
    public final ComponentState component;

    public ComponentWrapper(ComponentState component) {
        this.component = component;
    }
}
