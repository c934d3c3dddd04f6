package com.rabbit.gbd.graphics.action;

/**
 * Stand-in for the rabbit gbd engine's screen actions (see README): the two fades the game starts.
 */
public enum CCActionType {
	FadeInFromBlack, FadeOutToBlack
}
