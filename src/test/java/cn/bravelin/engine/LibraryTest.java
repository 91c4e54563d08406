/*
 * Robolectric tests of engine helpers in isolation: notification dispatch, the state machine, JSON
 * mapping of value objects, locale styles, ColorParser formatting, rectangles and positions,
 * random picking and texture scrolling. Listeners and states append to the shared log field, and
 * tests compare it with an expected string, so the order of the calls matters.
 */
package cn.bravelin.engine;

import static org.junit.Assert.*;

import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.core.NotificationListener;
import cn.bravelin.engine.stateMachine.BasicStateMachine;
import cn.bravelin.engine.stateMachine.State;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.Rectangle;
import cn.bravelin.engine.utils.ColorParser;
import cn.bravelin.engine.utils.LocaleUtils;
import cn.bravelin.engine.utils.PositionUtil;
import cn.bravelin.engine.utils.RandomPicker;
import cn.torlefen.c2.vo.*;

import java.util.*;

import org.andengine.entity.a;
import org.andengine.util.color.Color;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	/**
	 * JUnit creates a new instance for each test method, so every test starts with an empty log.
	 */
	StringBuilder log = new StringBuilder();

	/**
	 * Logs its id followed by the data, so listener 1 receiving "x" logs "1x", and receiving no
	 * data logs "1null".
	 */
	NotificationListener note(String id) {
		return (nt, data) -> log.append(id).append(data);
	}

	@Test
	public void notificationsReachEachListenerOnceInOrder() {
		NotificationListener one = note("1"), two = note("2");
		NotificationListener self = new NotificationListener() {
			public void onNotification(int nt, Object data) {
				log.append("s");
				// Removes itself while a send is in progress. The expected log shows it runs only
				// once, while the rest of that send still reaches the other listeners.
				NotificationCenter.removeListener(7701, this);
			}
		};
		NotificationCenter.addListener(7701, self);
		NotificationCenter.addListener(7701, one);
		NotificationCenter.addListener(7701, two);
		// Adding one a second time is expected to change nothing: it still logs once per send and
		// keeps its first position.
		NotificationCenter.addListener(7701, one);
		NotificationCenter.sendWithData(7701, "x");
		NotificationCenter.send(7701);
		// "s1x2x" comes from the send with data and "1null2null" from the plain send, in which
		// self no longer runs.
		assertEquals("s1x2x1null2null", log.toString());
		NotificationCenter.removeListener(7701, one);
		NotificationCenter.removeListener(7701, two);
		NotificationCenter.send(7701);
		// 15 is the length of the log above, so after the removals nothing more is logged: self,
		// one and two are all gone.
		assertEquals(15, log.length());

		// Every call of adder registers a new "L" listener.
		NotificationListener adder = (nt, data) -> NotificationCenter.addListener(7702, note("L"));
		NotificationCenter.addListener(7702, adder);
		NotificationCenter.addListener(7702, two);
		NotificationCenter.send(7702);
		// Only "2null" is added, so a listener registered during a send does not run within that
		// same send.
		assertEquals("s1x2x1null2null2null", log.toString());
	}

	/**
	 * Logs "+id" on enter, "-id" on exit and "uid" on each update.
	 */
	class Step implements State {
		int id;

		Step(int id) {
			this.id = id;
		}

		public int getId() { return id; }
		public void onEnter() { log.append("+" + id); }
		public void onExit() { log.append("-" + id); }
		public void update(float t) { log.append("u" + id); }
	}

	@Test
	public void stateMachineRunsOnlyTheCurrentState() {
		BasicStateMachine machine = new BasicStateMachine();
		// An update with no current state is expected to do nothing.
		machine.update(1);
		machine.registerState(new Step(1));
		machine.registerState(new Step(2));
		// A second state with id 1 whose onEnter would log "dup". The expected log has no "dup",
		// so the first state registered under an id is the one used.
		machine.registerState(new Step(1) {
			public void onEnter() { log.append("dup"); }
		});
		machine.changeState(1);
		machine.update(1);
		machine.changeState(2);
		machine.update(1);
		machine.changeState(1);
		// An unregistered id is expected to exit state 1 and leave no current state, so the last
		// update logs nothing.
		machine.changeState(9);
		machine.update(1);
		// Trace: +1, u1, then -1+2 on the change, u2, then -2+1, and finally -1 for the unknown id
		// 9.
		assertEquals("+1u1-1+2u2-2+1-1", log.toString());
	}

	@Test
	public void voMapsJsonBothWaysWithListsNestedObjectsAndTheEncodedScore() throws Exception {
		OUser user = new OUser();
		user.uid = 7;
		user.name = "玩家";
		user.uuid = "kept";
		// 1L << 40 lies beyond the int range, so the round trip must keep the full long.
		user.lastLoginTime = 1L << 40;
		user.hasSound = true;
		user.stat = new OUserStat();
		user.stat.played.total = 3;
		user.tryStyles = new ArrayList<>(List.of(new OValue(8, 2), new OValue(9, 1)));
		user.currentMission = new OUserMission();
		user.currentMission.info = new OInfoMission();
		user.currentMission.info.needNum = 40;
		JSONObject json = user.serialize();
		assertEquals(3, json.getJSONObject("stat").getJSONObject("played").getInt("total"));
		assertEquals(8, json.getJSONArray("tryStyles").getJSONObject(0).getInt("value"));
		// A field left unset, here missionStat, is expected to be left out of the JSON rather than
		// written as null.
		assertFalse(json.has("missionStat"));

		OUser back = new OUser();
		back.uuid = "kept";
		// A JSON null for uuid is expected to leave back's existing "kept" in place, which is why
		// the two serialised forms match.
		json.put("uuid", JSONObject.NULL);
		back.unserialize(json.toString());
		assertEquals(user.serialize().toString(), back.serialize().toString());
		assertEquals(2, back.tryStyles.get(0).count);
		assertEquals(40, back.currentMission.info.needNum);
		OConfig config = new OConfig();
		// Object lists are filled from JSON arrays, and an empty array gives an empty list rather
		// than null.
		config.unserialize(new JSONObject("{\"style\":[{\"id\":3,\"name\":\"红\"}],\"mission\":[]}"));
		assertEquals("红", config.style.get(0).name);
		assertEquals(0, config.mission.size());

		OUserResult result = new OUserResult();
		// setScore stores an encoded form in the score field, and both serialize and getScore are
		// expected to give back 150.
		result.setScore(150);
		assertNotEquals(150, result.score);
		assertEquals(150, result.serialize().getInt("score"));
		OUserResult read = new OUserResult();
		read.unserialize(result.serialize());
		assertEquals(150, read.getScore());
	}

	@Test
	public void localeStylesValuesFormatAndReplacers() throws Exception {
		// Each entry has an id, a style and a value; format fills {0} in a value, so "任务 {0}" with
		// 7 gives "任务 7".
		JSONArray data = new JSONArray("[{\"id\":\"title\",\"style\":\"GRAY_60\",\"value\":\"触碰\"},{\"id\":\"mission\",\"style\":\"GRAY_30\",\"value\":\"任务 {0}\"}]");
		LocaleUtils.load(data);
		assertTrue(LocaleUtils.containsStyle("title"));
		assertFalse(LocaleUtils.containsStyle("none"));
		assertEquals("GRAY_60", LocaleUtils.getStyle("title"));
		assertEquals("触碰", LocaleUtils.getValue("title"));
		assertEquals("任务 7", LocaleUtils.format("mission", 7));
		// Replacers are expected to apply to styles read after they are registered, once and
		// without chaining: GRAY_60 becomes WHITE_60, not BLACK_60, and BLUE matches nothing here.
		LocaleUtils.registerReplacer("BLUE", "RED");
		LocaleUtils.registerReplacer("GRAY", "WHITE");
		LocaleUtils.registerReplacer("WHITE", "BLACK");
		assertEquals("WHITE_60", LocaleUtils.getStyle("title"));
		// Loading again is expected to drop the replacers, so mission's GRAY_30 comes back
		// unchanged.
		LocaleUtils.load(data);
		assertEquals("GRAY_30", LocaleUtils.getStyle("mission"));
	}

	@Test
	public void colorParserFormats() {
		// Hex text with a leading "#" parses to the RGB int 0x3C444D.
		assertEquals(0x3C444D, ColorParser.parseColorHex("#3C444D"));
		assertEquals(0, ColorParser.parseColorHex(""));
		// Channels are scaled to 0..1: 0x80 is 128, so green is 128/255, and alpha defaults to 1.
		Color c = ColorParser.parseColor("#FF8000");
		assertEquals(1, c.getRed(), 1e-3);
		assertEquals(128 / 255f, c.getGreen(), 1e-3);
		assertEquals(0, c.getBlue(), 1e-3);
		assertEquals(1, c.getAlpha(), 1e-3);
		// Rounds up to a power of two, so 100.5 gives 128.
		assertEquals(128, ColorParser.nextPowerOfTwo(100.5f));
		// 3725 s is 1 h, 2 min and 5 s, and 125 s is 2 min and 5 s.
		assertEquals("01:02:05", ColorParser.formatHms(3725));
		assertEquals("02:05", ColorParser.formatMs(125));
		// Negative input is expected to clamp to 00:00, and hours are not wrapped at 24: 93660 s
		// is 26 h and 1 min.
		assertEquals("00:00", ColorParser.formatHoursMinutes(-5));
		assertEquals("26:01", ColorParser.formatHoursMinutes(93660));
		// 90061 s is 86400 + 3600 + 60 + 1, which is one of each unit.
		assertEquals("1d1h1m1s", ColorParser.formatDuration(90061));
		// Rounding 1.2351 to two places is expected to give 1.24.
		assertEquals(1.24f, ColorParser.roundTo(1.2351f, 2), 1e-6);
		// Every full chunk of three characters gets a newline, and so does the last short chunk,
		// yet text no longer than the width comes back unchanged.
		assertEquals("abc\ndef\ng\n", ColorParser.wrapText("abcdefg", 3));
		assertEquals("abc", ColorParser.wrapText("abc", 3));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", ColorParser.md5(""));
		// GregorianCalendar months count from 0, so month 2 is formatted as 03.
		long t = new GregorianCalendar(2024, 2, 5, 13, 4, 9).getTimeInMillis();
		assertEquals("2024-03-05", ColorParser.formatDate(t, ColorParser.DATE_FORMAT));
		assertEquals("2024-03-05 13:04:09", ColorParser.formatDate(t, ColorParser.DATE_TIME_FORMAT));
	}

	@Test
	public void rectanglesPositionsPickerAndScroller() {
		// The constructor takes left, top, right and bottom, so the centres are (10+30)/2 = 20 and
		// (20+60)/2 = 40.
		Rectangle r = new Rectangle(10, 20, 30, 60);
		Rectangle copy = (Rectangle) r.clone();
		// The clone is expected not to follow later changes to r, and a negative width of -4 is
		// kept as it is.
		r.set(0, 0, -4, 8);
		assertEquals(20, copy.getCenterX(), 0);
		assertEquals(40, copy.getCenterY(), 0);
		assertEquals(-4, r.getWidth(), 0);
		copy.copyFrom(r);
		// After copyFrom, the copy has r's edges, so its centre x is (0 + -4)/2 = -2.
		assertEquals(-2, copy.getCenterX(), 0);

		// FloatRect takes x, y, width and height, so this box spans 0 to 10 on both axes.
		FloatRect box = new FloatRect(0, 0, 10, 10);
		// Touching only at the corner (10,10) counts as intersecting, while a gap of 0.5 on x, or
		// y running from -6 to -1, does not.
		assertTrue(FloatRect.intersects(box, new FloatRect(10, 10, 5, 5)));
		assertTrue(FloatRect.intersects(box, new FloatRect(2, 2, 1, 1)));
		assertFalse(FloatRect.intersects(box, new FloatRect(10.5f, 0, 5, 5)));
		assertFalse(FloatRect.intersects(box, new FloatRect(0, -6, 5, 5)));

		a root = new a(100, 100), mid = new a(10, 20), leaf = new a(1, 2);
		root.a(mid);
		mid.a(leaf);
		// Expected 11 and 22, which is leaf's offset plus mid's without root's 100, while root on
		// its own reports 100.
		assertEquals(11, PositionUtil.getAbsolutePosition(leaf).x, 0);
		assertEquals(22, PositionUtil.getAbsolutePosition(leaf).y, 0);
		assertEquals(100, PositionUtil.getAbsolutePosition(root).x, 0);

		// Null or empty input gives null.
		assertNull(RandomPicker.pickRandom(null));
		assertNull(RandomPicker.pickRandom(new ArrayList<String>()));
		Set<String> seen = new HashSet<>();
		// 300 draws from three items are expected to pick each of them at least once.
		for (int i = 0; i < 300; i++)
			seen.add(RandomPicker.pickRandom(new ArrayList<>(List.of("a", "b", "c"))));
		assertEquals(Set.of("a", "b", "c"), seen);

		KeyHandler strip = new KeyHandler();
		// After update(10, 0.5) strip.offset is expected to be 4, and after update(300, 0) it is
		// expected to be 49.
		TextureScroller scroller = new TextureScroller(strip, 2, 0.5f, 100);
		scroller.update(10, 0.5f);
		assertEquals(4, strip.offset, 1e-4);
		scroller.update(300, 0);
		assertEquals(49, strip.offset, 1e-4);
	}
}
