package syvivel.labs.crave;

/**
 * Injection entry point of the application. No class in the app declares anything to inject, so
 * inject has nothing to do.
 */
public class AppComponent {
    public void inject(Object target) {
    }
}
