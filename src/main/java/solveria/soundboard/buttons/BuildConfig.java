package solveria.soundboard.buttons;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
