/*
 * Lists the states a player can be in, from not ready to playing.
 */
package syvivel.labs.crave.customviews;

enum PlayerState {
    NOT_READY, WAITING, PREPARING, READY, PLAYING
};
