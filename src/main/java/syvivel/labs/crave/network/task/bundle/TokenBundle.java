/*
 * A token plus the bundle that a nested sequence runs on.
 */
package syvivel.labs.crave.network.task.bundle;

public class TokenBundle implements TaskBundle {
    public String token;
    public BaseBundle payload;
}
