package unnamed;

public interface CompleteListener {
    void onComplete(SettingsTask task);
}
