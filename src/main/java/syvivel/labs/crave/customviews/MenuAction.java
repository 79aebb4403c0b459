/*
 * Kinds of card menu action reported through CardPostMenuListener.onMenuAction with a
 * StreamEntity.
 */
package syvivel.labs.crave.customviews;

public enum MenuAction {
    VIEW, REPORT, DELETE, PUBLISH, BLOCK, COLAB
}
