/*
 * Collects asset paths and names under the game123/ root: texture atlas descriptors, UI, locale
 * and config JSON, a particle folder, animation names and sound files. The path constants are
 * built by concatenation, so changing BASE_PATH moves every derived path. The animation and
 * particle names are bare names with no path attached.
 */
package cn.torlefen.game;

public class GameAssets {
	public static final String BASE_PATH = "game123/";
	public static final String UI_ATLAS_0 = BASE_PATH + "textures/ui0.xml";
	public static final String UI_ATLAS_1 = BASE_PATH + "textures/ui1.xml";
	public static final String UI_ATLAS_2 = BASE_PATH + "textures/ui2.xml";
	public static final String UI_JSON = BASE_PATH + "ui.json";
	public static final String LOCALE_JSON = BASE_PATH + "locale.json";
	public static final String CONFIG_JSON = BASE_PATH + "config.json";

	/**
	 * PARTICLE_EXPLODE_RING below is a bare name and is not prefixed with PARTICLE_PATH.
	 */
	public static final String PARTICLE_PATH = BASE_PATH + "particles/";
	public static final String PARTICLE_EXPLODE_RING = "explodeRing";
	
	public static final String ANIM_WIN_RANK = "WinRank";
	public static final String ANIM_WIN_START = "WinStart";
	public static final String ANIM_WIN_GAME = "WinGame";
	public static final String ANIM_WIN_STYLE = "WinStyle";
	public static final String ANIM_WIN_STAT = "WinStat";
	public static final String ANIM_POP_PROMO = "PopPromo";
	public static final String ANIM_CP_RANK_ITEM = "CpRankItem";

	/**
	 * Sound constants hold full paths, unlike the animation names above.
	 */
	public static final String SOUND_PATH = BASE_PATH + "sound/";
	public static final String SOUND_BOOM = SOUND_PATH + "boom.mp3";
	public static final String SOUND_BOOM_PERFECT = SOUND_PATH + "boom_perfect.mp3";
	public static final String SOUND_DEATH = SOUND_PATH + "death.mp3";
	public static final String SOUND_LAUNCH = SOUND_PATH + "launch.mp3";
	public static final String SOUND_RECORD = SOUND_PATH + "record.mp3";
	public static final String SOUND_CLICK = SOUND_PATH + "click.mp3";

	/**
	 * Holds all six declared sound paths, but in a different order from the declarations, with
	 * SOUND_CLICK second, so any access by index must follow this array.
	 */
	public static final String[] SOUND_ALL = {
			SOUND_BOOM,
			SOUND_CLICK,
			SOUND_BOOM_PERFECT,
			SOUND_DEATH,
			SOUND_LAUNCH,
			SOUND_RECORD,
	};
}
