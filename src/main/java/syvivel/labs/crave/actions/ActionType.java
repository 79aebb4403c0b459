/*
 * Names the four post actions so ActionCallback knows which local change to undo.
 */
package syvivel.labs.crave.actions;

enum ActionType {
    LIKE,
    DISLIKE,
    REPOST,
    UNREPOST
}
