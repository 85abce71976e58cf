package unnamed;

public final class ComponentState {
    public final EventPoster owner;

    public ComponentState(EventPoster owner) {
        this.owner = owner;
    }
}
