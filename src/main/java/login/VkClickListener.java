package login;

/** The VK button of the login screen (open type "14"). */
public final class VkClickListener extends ProviderClickListener {
    public VkClickListener(LoginFragment fragment) {
        super(fragment, "14", "VK");
    }
}
