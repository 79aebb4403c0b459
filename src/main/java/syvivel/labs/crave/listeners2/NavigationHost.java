package syvivel.labs.crave.listeners2;

/**
 * The activity that hosts the app's fragments; BaseFragment keeps it when attached.
 */
public interface NavigationHost {
}
