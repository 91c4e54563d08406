/*
 * Holds the game's shared state (config, persisted user and current round) and runs both the round
 * simulation and the progression around it. load() reads the config and saved user, applies daily
 * resets and creates a role when needed. A caller then starts rounds with startRound, restart or
 * revive, drives update() each frame and launch() on input, and gets ball and end messages through
 * the GameMessageListener. Each phase step moves ball and player, scores hits and feeds
 * updateMissionStats; onGameOver records the result, advances missions and spends trial plays. SDK
 * purchase results, handled directly or queued, go through handleSdkMessage and applyBonus, and
 * user changes are written back by saveUser.
 */
package cn.torlefen.game;

import cn.torlefen.c2.constant.EventIds;
import cn.torlefen.c2.constant.PayConfig;
import cn.torlefen.c2.vo.OConfig;
import cn.torlefen.c2.vo.OInfoMission;
import cn.torlefen.c2.vo.OInfoStyle;
import cn.torlefen.c2.vo.ORankItem;
import cn.torlefen.c2.vo.OStyle;
import cn.torlefen.c2.vo.OUser;
import cn.torlefen.c2.vo.OUserMission;
import cn.torlefen.c2.vo.OUserMissionStat;
import cn.torlefen.c2.vo.OUserResult;
import cn.torlefen.c2.vo.OUserStat;
import cn.torlefen.c2.vo.OValue;
import cn.torlefen.c2.vo.Point;
import cn.torlefen.c2.vo.TrianglePoints;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.LifecycleManager;
import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.utils.ColorParser;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.p1.model.api.rank.GetList;
import cn.bravelin.p1.model.api.rank.SetResult;
import cn.bravelin.p1.model.api.usr.CreateRole;
import cn.bravelin.p1.model.api.usr.Rename;
import cn.bravelin.p1.utils.RandomNameGenerator;

import com.pelvenex.sdk.CeltAgent;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DataCenter {
	/**
	 * Points at the most recently constructed DataCenter; the constructor sets it before load()
	 * runs.
	 */
	public static DataCenter instance;
	private static final String userSaveKey = "SO_USER";
	
	/**
	 * Persisted profile; changes last only once saveUser serializes the whole object under
	 * SO_USER.
	 */
	public OUser user;
	public OConfig config;
	/**
	 * Percentile from the last result submission, set by SetResultCallback and quoted in share().
	 */
	public int topPercent;
	/**
	 * Purchase action awaiting an SDK result; handleSdkMessage reads it and then resets it to 0.
	 */
	public int pendingAction;
	public OUserResult result;
	public int phase;
	public float time;
	public TrianglePoints ball;
	/**
	 * x stays at the centre, 320; only y moves during a round.
	 */
	public Point playerPos;
	int hitGrade; // 0-none, 1-good, 2-perfect
	public OStyle style;
	/**
	 * Cached rank lists; null means not fetched yet, so loadRankList goes to the server.
	 */
	ArrayList<ORankItem> globalRank, friendRank;
	/**
	 * Promo that opened the pending purchase; 1 makes handleSdkMessage post notification 2001.
	 */
	private int pendingPromo;
	private GameMessageListener msgLister;
	/**
	 * SDK event waiting for flushQueuedEvent; 0 means none, and a second event queued before the
	 * flush replaces the first.
	 */
	private int queuedEvent = 0;
	
	public DataCenter() {
		instance = this;
		load();
	}

	/**
	 * Config must load first because createDefaultUser and getStyle read it, and the daily reset
	 * runs before saveUser so the cleared counters are stored. A config failure is only logged,
	 * leaving a default OConfig.
	 */
	public void load() {
		this.config = new OConfig();
		try {
			Object cfg = AssetRegistry.get("game123/config.json");
			config.unserializeWithException((JSONObject) cfg);
			Logger.log("DataCenter::CFG::Success");
		} catch (Exception e) {
			Logger.log("DataCenter::CFG::Failed>>" + e);
		}
		
		String str = SharedObject.getString(userSaveKey);
		if(str != null && str.length() > 0) {
			try {
				this.user = new OUser();
				user.unserializeWithException(str);
				Logger.log("DataCenter::SO_USER::Success>>" + str);
			} catch (Exception e) {
				// Only logged: user keeps this new OUser instead of falling back to
				// createDefaultUser.
				Logger.log("DataCenter::SO_USER::Failed>>" + e);
			}
		} else {
			this.user = createDefaultUser();
		}
		// A profile without a trial list is seeded with three plays of style 8, which also becomes
		// the selected style.
		if (user.tryStyles == null) {
			user.tryStyles = new ArrayList<>();
			user.tryStyles.add(new OValue(8, 3));
			user.styleId = 8;
		}
		style = getStyle(user.styleId);
		result = new OUserResult();
		
		// state 2: mission in progress
		if(user.currentMission!=null && user.currentMission.state==2){
			// Type 110 counts finished games in a row, so its progress restarts on every load.
			switch(user.currentMission.info.type){
			case 110:
				user.currentMission.num = 0;
				break;
			}
		}
		
		// Debug mode always switches to the mission at index 29.
		if(EngineManager.debugMode) {
			user.currentMission = (createMission(29));
		}
		
		long time = ColorParser.currentTimeSeconds();
		// A first launch or a new local calendar day clears the share flag and the today counters
		// and schedules one SDK notification with a delay argument of 3600*12.
		if(user.lastLoginTime==0 || !isSameDay(time, user.lastLoginTime, 0)){
			user.lastLoginTime = time;
			user.hasShare = false;
			user.stat.perfect.today = 0;
			user.stat.played.today = 0;
			user.stat.score.today = 0;
			user.stat.bestScore.today = 0;
			
			try {
				JSONObject json = new JSONObject();
				json.put("action", 1);
				json.put("id", 12201);
				json.put("title", "疯狂撞击2015");
				json.put("text", Math.random() > 0.5 ? "史上最简单的触碰游戏，看看你能排第几？" : "更多碰撞组合等你来解锁，快快完成任务！");
				CeltAgent.getInstance().setNotification(json, 3600*12);
			} catch (JSONException e) {
				Logger.log("intialize::" + e);
			}
		}
		
		saveUser();
		
		// A profile with no uuid gets a role under a random name, created silently so notification
		// 20003 is not posted.
		if(user.uuid == null) {
			String name = RandomNameGenerator.generate();
			this.createRole(name, true);
		}
		user.hasSound = CeltAgent.getInstance().isMusicEnabled();
	}
	
	// offset by day
	private boolean isSameDay(long time1, long time2, int day) {
		// Both times are epoch seconds turned into milliseconds; time1 is shifted by whole days
		// and the calendar fields are compared in the default time zone. With day 0, as load()
		// passes, 23:59 and 00:01 of the next day differ.
		Date d1 = new Date((time1+3600*24*day)*1000);
		Date d2 =  new Date(time2*1000);
		boolean equ = d1.getYear()==d2.getYear() && d1.getMonth()==d2.getMonth()
		&& d1.getDate()==d2.getDate();
		return equ;
	} 
	
	/**
	 * Needs a loaded config with at least one style, whose first entry becomes the starting style;
	 * the first mission comes from index 0.
	 */
	private OUser createDefaultUser(){
		OUser user = new OUser();
		user.uuid = null;
		user.hasSound = true;
		user.hasAllStyle = false;
		user.currentMission = createMission(0);
		user.bestScore = 0;
		user.lastScore = 0;
		user.missionStat = new OUserMissionStat();
		user.stat = new OUserStat();
		user.styleId = config.style.get(0).id;
		return user;
	}
	
	public final void saveUser(){
		SharedObject.setString(userSaveKey, this.user.serialize().toString());
	}
	
	public boolean share(){
		// Returns true whenever today's share is unused, even if the SDK call throws; hasShare is
		// set only in onShareSuccess, so calls before that keep returning true.
		if(!user.hasShare){
			try {
				String text = "我用<" + this.style.name + ">组合获得" + result.getScore() + "分,超过全国"+ topPercent +"%玩家,你也来试试！";
				CeltAgent.getInstance().onShare(CeltAgent.SHARE_QQ_ZONE, "疯狂撞击", text, 0);
			} catch (Exception e) {
				Logger.log("error::share->" + e);
			}
			return true;
		}
		return false;
	}

	public void setPendingEvent(int action, int promo) {
		this.pendingAction = action;
		// A promo of -1 keeps the previous pendingPromo; promo 1 also posts notification 2002.
		if(promo!=-1){
			this.pendingPromo = promo;
		}
		switch(promo){
		case 1:
			NotificationCenter.send(2002);
			break;
		}
	}

	public void applyBonus(int promo) {
		// Action 2 raises the multiplier in two purchases, double first and then four; 3 unlocks
		// every style and 4 only style 8. Ids with no case change nothing, yet every call saves.
		this.pendingAction = promo;
		switch(promo){
		case 1:
			// A float in [cap, 20) truncated, clamped to 0..20, then used by grantTrial as a style
			// id with three plays: with cap 3 the id lands in 3..19, and once the cap is 20 it is
			// exactly 20.
			int count = Math.max(0, Math.min(20, (int) (Math.random()*(20-styleCap()) + styleCap())));
			grantTrial(count, 3);
			break;
		case 2:
			if(!user.hasDouble){
				user.hasDouble = true;
			}else if(!user.hasFour){
				user.hasFour = true;
			}
			NotificationCenter.sendWithData(3004, 30);
			break;
		case 3:
			if(!user.hasAllStyle){
				user.hasAllStyle = true;
			}
			NotificationCenter.sendWithData(3003, 30);
			break;
		case 4:
			user.hasStyle8 = true;
			NotificationCenter.sendWithData(3003, 30);
			break;
		}
		saveUser();
	}
	
	/**
	 * Extends the style's running trial, or appends a new entry when it has none.
	 */
	void grantTrial(int style, int count) {
		// findTrial skips entries whose count reached 0, so a spent trial gets a new entry
		// appended rather than reused.
		OValue trial = findTrial(style);
		if(trial!=null){
			trial.count += count;
		}else{
			user.tryStyles.add(new OValue(style, count));
		}
	}

	/**
	 * Records the score, reports the result, updates stats and missions (starting the next one if
	 * the current one is done), then uses up one trial
	 * play if the current style is still locked. When the trial runs out, the style falls back to
	 * styleCap()-1.
	 */
	public void onGameOver() {
		user.lastScore = result.getScore();
		
		try {
			CeltAgent.getInstance().onUse(EventIds.SCORE , result.getScore());
		} catch (Exception e) {
			Logger.log("DataCenter::unlockNextLevel>>" + e);
		}
		// The best score is reported to the SDK agent only when it improves.
		if(user.lastScore > user.bestScore) {
			user.bestScore = Math.max(user.lastScore, user.bestScore);
			try {
				CeltAgent.getInstance().setInfo(EventIds.PLAYER, new JSONObject("{'level':" + user.bestScore + "}"));
			} catch (Exception e) {
				Logger.log("DataCenter::unlockNextLevel>>" + e);
			}
		}
		result.endTime = ColorParser.currentTimeSeconds();
		submitResult(result);
		
		LifecycleManager.getInstance().playSound("game123/sound/record.mp3");
		// Stats and mission progress are counted first, so a mission completed by this game over
		// is replaced at once by advanceMission.
		updateMissionStats(103, 1);
		advanceMission();
		
		// trial checking
		if(this.isStyleLocked(user.styleId)) {
			OValue trial = findTrial(user.styleId);
			if(trial!=null) {
				trial.count -= 1;
				if(trial.count <= 0) {
					// Example: progress 25 gives a cap of 3, so play falls back to style 2.
					selectStyle(Math.max(0, styleCap() - 1));
					EngineManager.getInstance().showToast("试玩组合已经用完");
				}
			}
		}
		
		saveUser();
	}
	
	// 只能选取已完成关卡数量/10+1范围内的组合
	public int styleCap(){
		// Example: progress 25 gives 25/10+1 = 3; hasAllStyle lifts the value to MAX_STYLE, which
		// bounds it in every case.
		return Math.min(MAX_STYLE, user.hasAllStyle ? MAX_STYLE : (getProgress()/10+1));
	}
	
	public int firstTrialStyle(){
		// Returns the first style in list order with plays left, or -1 when none has any.
		for(int i = 0 ; i<user.tryStyles.size() ; i ++){
			OValue v = user.tryStyles.get(i);
			if(v.count > 0) {
				return v.value;
			}
		}
		return -1;
	}
	
	public OValue findTrial(int s) {
		// Only entries with plays remaining match, so a spent entry for the style yields null.
		for(int i = 0 ; i<user.tryStyles.size() ; i ++){
			OValue v = user.tryStyles.get(i);
			if(v.value==s && v.count > 0) {
				return v;
			}
		}
		return null;
	}

	public void handleSdkMessage(int evt) {
		// 30001 means success: the bonus is applied before the per-action notifications, whose
		// data flag carries the outcome. Both pending values are then cleared so each result is
		// handled once, and 30003 is always posted last.
		if(evt==30001) {
			applyBonus(this.pendingAction);
			CeltAgent.getInstance().onEvent(EventIds.BUY_SUCCESS_PREFIX + this.pendingAction);
		}else {
			CeltAgent.getInstance().onEvent(EventIds.BUY_FAILED_PREFIX + this.pendingAction);
		}
		
		org.andengine.util.debug.a.g("handleSDKMessage:" + this.pendingAction);
		switch(this.pendingAction){
		case 1:
		case 5:
			NotificationCenter.sendWithData(50002, 30001 == evt);
			break;
		case 2:
			NotificationCenter.sendWithData(50001, 30001 == evt);
			break;
		case 3:
			NotificationCenter.send(3003);
			break;
		}
		
		switch(this.pendingPromo){
		case 1:
			NotificationCenter.send(2001);
			break;
		}
		
		pendingPromo = 0;
		pendingAction = 0;
		NotificationCenter.send(30003);
	}

	// 选择组合
	public void selectStyle(int styleId) {
		// Unknown ids are ignored, and whether the style is locked is not checked here.
		if(getStyle(styleId)!=null){
			this.user.styleId = styleId;
			this.style = getStyle(this.user.styleId);
			NotificationCenter.send(3003);
		}
	}
	
	public OStyle getStyle(int id) {
		// Builds a new OStyle on every call, so callers never share one; null when no configured
		// style has the id.
		for (int i = 0; i < config.style.size(); i++) {
			if(id == config.style.get(i).id)
				return buildStyle(config.style.get(i));
		}
		return null;
	}
	
	OStyle buildStyle(OInfoStyle raw) {
		OStyle v = new OStyle();
		// Shared fields are copied through a serialize round trip, then the three color strings
		// are parsed.
		v.unserialize(raw.serialize());
		// parse color
		v.bg = ColorParser.parseColor(raw.color_bg);
		v.me = ColorParser.parseColor(raw.color_me);
		v.target = ColorParser.parseColor(raw.color_target);
		
		return v;
	}
	
	// 进度
	public int getProgress() {
		// Example: mission id 12 in progress gives 11 and the same mission completed gives 12;
		// with no mission left the progress is the full mission count.
		return (user.currentMission==null) ? config.mission.size() : ((user.currentMission.state==3) ? user.currentMission.info.id : (user.currentMission.info.id-1));
	}
	
	// 是否未解锁
	public boolean isStyleLocked(int id){
		// Style n needs progress 10*n: with progress 11, style 1 is open and style 2 locked.
		// hasAllStyle opens all and hasStyle8 opens only style 8.
		return !user.hasAllStyle && (id!=8 || !user.hasStyle8) && getProgress() < 10 * id;
	}
	
	// type: 101 good hit, 102 perfect hit, 103 game over, 104 flight time in ms
	void updateMissionStats(int type, int extend) {
		int score;
		// Stats are updated before the mission check, so they count even with no mission running;
		// good hits (101) and flight time (104) touch no stat counter.
		switch(type){
		case 102:
			user.stat.perfect.total++;
			user.stat.perfect.today++;
			break;
		case 103:
			score = result.getScore();
			user.stat.bestScore.today = Math.max(score, user.stat.bestScore.today);
			user.stat.bestScore.total = Math.max(score, user.stat.bestScore.total);
			user.stat.score.today += score;
			user.stat.score.total += score;
			user.stat.played.today ++;
			user.stat.played.total ++;
			break;
		}
		
		if(user.currentMission==null){
			return;
		}
		
		// A completed mission (state 3) ignores further events until advanceMission replaces it.
		if(user.currentMission.state != 2){
			return;
		}
		
		switch(user.currentMission.info.type){
		case 101:
			// get或perfect一次
			if(type==101||type==102){
				completeMission();
			}
			break;
		case 102:
		case 103:
			// 累计get+perfect得分
			if(type==101||type==102){
				// extend is the points the hit added, so these missions total score from hits.
				user.currentMission.num += extend;
				if(user.currentMission.num>=user.currentMission.needNum) {
					completeMission();
				}
			}
			break;
		case 104:
		case 110:
			// 连续完成游戏
			if(type==103){
				user.currentMission.num ++;
				if(user.currentMission.num>=user.currentMission.needNum) {
					completeMission();
				}
			}
			break;
		case 105:
		case 106:
			// 累计perfect次
			if(type==102){
				user.currentMission.num ++;
				if(user.currentMission.num>=user.currentMission.needNum) {
					completeMission();
				}
			}
			break;
		case 107:
		case 108:
			// 总共飞行时间
			if(type==104){
				// extend is flight time in milliseconds, matching the ×1000 createMission applies
				// to these types.
				user.currentMission.num += extend;
				if(user.currentMission.num>=user.currentMission.needNum) {
					completeMission();
				}
			}
			break;
		case 109:
			// 每局第一次即perfect，累计N次
			if(type==102 && result.count==1){
				user.currentMission.num++;
				if(user.currentMission.num>=user.currentMission.needNum) {
					completeMission();
				}
			}
			break;
		case 111:
			// 连续perfect N次
			if(type==102){
				user.currentMission.num++;
				if(user.currentMission.num>=user.currentMission.needNum) {
					completeMission();
				}
			}else if(type==101){
				// A good hit breaks the perfect streak.
				user.currentMission.num = 0;
			}
			break;
		case 112:
			if(type==102){
				completeMission();
			}
			break;
		}
	}

	/**
	 * Marks the mission completed; the next one is created by advanceMission when the round ends.
	 */
	void completeMission() {
		// State 3 makes getProgress count this mission as done and lets advanceMission replace it.
		user.currentMission.state = 3;
		
		CeltAgent.getInstance().onBegin(EventIds.MISSION_PREFIX + user.currentMission.info.id);
		
		NotificationCenter.send(60001);
		LifecycleManager.getInstance().playSound("game123/sound/click.mp3");
	}
	
	// create mission by index, null when there is none left
	OUserMission createMission(int missionId) {
		// missionId indexes config.mission; advanceMission passes the finished mission's info.id,
		// and an index past the end returns null, which getProgress reads as everything done.
		if(missionId < config.mission.size()) {
			OInfoMission mission = config.mission.get(missionId);
			OUserMission tmp = new OUserMission();
			tmp.info = mission;
			tmp.num = 0;
			switch(mission.type){
			case 102:
			case 103:
				// 进一级关卡难度提高一级
				int level = (int) Math.floor(missionId/10);
				int ratio = 10 + level * 2;
				tmp.needNum = mission.needNum*ratio;
				break;
			case 107:
			case 108:
				// Flight time is counted in milliseconds, so this asks for needNum × 1000 ms, that
				// is needNum seconds.
				tmp.needNum = mission.needNum*50*20;
				break;
			default:
				tmp.needNum = mission.needNum;
				break;
			}
			tmp.state = 2;
			
			CeltAgent.getInstance().onBegin(EventIds.MISSION_PREFIX + tmp.info.id);
			return tmp;
		}
		return null;
	}
	
	public void advanceMission() {
		// Only a completed mission is replaced; one in progress or a null mission stays as it is.
		if(this.user.currentMission!=null && this.user.currentMission.state==3){
			this.user.currentMission = createMission(this.user.currentMission.info.id);
		}
	}

	public String getMissionDesc(int type) {
		for (int i = 0; i < config.missionType.size(); i++) {
			if(config.missionType.get(i).type==type){
				return config.missionType.get(i).desc;
			}
		}
		// Empty string when no mission type matches.
		return "";
	}
	
	public void setMessageListener(GameMessageListener gameView) {
		this.msgLister = gameView;
	}
	
    public void launch() {
    	// Only a ready player can launch; the hit grade is fixed now from the ball's predicted
    	// position, before the player moves.
    	if(phase==DataCenter.PHASE_READY) {
			this.hitGrade = calcHitGrade(this.ball, this.playerPos);

			// Notification 60002 marks the first launch of a round.
			if(this.result.count==0) {
				NotificationCenter.send(60002);
			}
			
			LifecycleManager.getInstance().playSound("game123/sound/launch.mp3");
			changePhase(DataCenter.PHASE_LAUNCHING);
		}
	}
    
    // return 0-none, 1-good, 2-perfect
    private int calcHitGrade(TrianglePoints e, Point me){
    	// a is the time the player needs at the launch speed of 2000 units/s to reach the ball's
    	// current height, and a*n the angle the ball turns meanwhile at angular speed n.
    	float a = (me.y-e.start.y)/2000f;
    	float n = e.end.x;
    	// d is the predicted horizontal distance from the centre line the player flies along; the
    	// +320-320 cancels. Example: a sine of 0.1 gives 25.6, perfect; 0.2 gives 51.2, good; 0.4
    	// gives 102.4, none.
    	float d = Math.abs((float) Math.sin((double) e.middle.x + a*n)*DataCenter.GAME_WIDTH/2.5f + 320 - 320);
    	return (d<81f/2) ? 2 : ((d<81f) ? 1 : 0);
    }

    TrianglePoints spawnBall(){
    	// start is the position, middle.x the angle and middle.y the falling speed, end.x the
    	// angular speed and end.y the vertical acceleration.
    	TrianglePoints e = new TrianglePoints();
		e.start = new Point(DataCenter.GAME_WIDTH/2, 0);
    	// Angle in [0, 2π) and falling speed in [1600, 2500).
    	e.middle = new Point((float)(Math.random()*Math.PI*2), (float)Math.random()*900f + 1600f);
    	// Angular speed in [1.2, 4.2) rad/s, set to 1 for a round's first ball; the acceleration
    	// of -5000 slows the fall.
    	e.end = new Point((float)(Math.random()*3000.0+1200.0)/1000, -5000f);
    	if(this.result.count==0)
    		e.end.x = 1f;
		// msgLister must be set through setMessageListener before any round starts.
		msgLister.sendMessage(DataCenter.MSG_SPAWN_BALL, e);
		return e;
    }
    
    void stepBall(float dt){
    	float maxY = 735f;
    	// Position moves by the speed before this step's acceleration and stops at 735. Example: a
    	// speed of 2000 reaches 0 after 0.4 s.
    	this.ball.start.y = Math.min(this.ball.start.y + this.ball.middle.y*dt, maxY);
    	float ay = this.ball.end.y;
    	// vertical speed never drops below zero
    	this.ball.middle.y = Math.max(0, this.ball.middle.y + ay*dt);
    	float az = this.ball.end.x;
    	this.ball.middle.x = this.ball.middle.x + az*dt;
    	// x swings up to 256 either side of the centre 320.
    	this.ball.start.x = (float) Math.sin(this.ball.middle.x)*DataCenter.GAME_WIDTH/2.5f + DataCenter.GAME_WIDTH/2;
    }
	
	public void restart() {
		this.startRound();
		
		// Types 102, 105 and 107 count within one round, so their progress restarts; their
		// partners 103, 106 and 108 keep accumulating.
		if(user.currentMission!=null && user.currentMission.state==2){
			switch(user.currentMission.info.type){
			case 105:
			case 107:
			case 102:
				user.currentMission.num = 0;
				break;
			}
		}
	}

	public void revive() {
		// Only after a game over; the values are saved first because startRound resets them. The
		// round keeps a doubled score, one more relive and half the hits (7 becomes 3), which also
		// slows the sinking in the ready phase.
		if(this.phase==DataCenter.PHASE_OVER) {
			int score = this.result.getScore();
			int rlvCount = this.result.reliveTimes;
			int count = this.result.count;
			this.startRound();
			this.result.setScore(score*2); // score x2 on revive
			this.result.reliveTimes = rlvCount + 1; 
			this.result.count = count/2;
		}
	}
	
	public void startRound(){
		this.time = 0;
		this.phase = DataCenter.PHASE_READY;
		
		this.result.startTime = ColorParser.currentTimeSeconds();
		this.result.setScore(0);
		this.result.count = 0;
		this.result.reliveTimes = 0;
		// Multiplier is 4 with hasFour, else 2 with hasDouble, else 1.
		this.result.scoreRatio = (user.hasFour ? 4 : ((user.hasDouble) ? 2 : 1));
		this.result.roleId = user.styleId;
		// spawnBall reads result.count, so the count must already be reset here.
		this.ball = spawnBall();
		this.playerPos = new Point(DataCenter.GAME_WIDTH/2, 835f);
		this.style = getStyle(this.user.styleId);
	}
	
	// async
    public void queueEvent(int evt) {
		// The event is handled on the next flushQueuedEvent call, not here.
		this.queuedEvent = evt;
	}
    
	public void onShareSuccess(){
		user.hasShare = true;
		saveUser();
		EngineManager.getInstance().showToast("分享成功");
	}
	
	public void flushQueuedEvent(float time) {
		if(queuedEvent!=0) {
			handleSdkMessage(queuedEvent);
			this.queuedEvent = 0;
		}
	}
	
	public void update(float time) {
		updatePhase(phase, time);
	}
	
	void changePhase(int target) {
		// Setting the same phase again does nothing, so onPhaseChanged runs once per real change.
		if(phase!=target) {
			int prev = phase;
			phase = target;
			onPhaseChanged(prev, target);
		}
	}
	
	void onPhaseChanged(int from, int to) {
		int promoRate = 0;
		switch(to) {
		case DataCenter.PHASE_HIT:
			// Every FREQUENCY_PROMO-th hit offers a promo, which needs a nonzero rate: with 5, on
			// hits 5, 10 and so on. With neither upgrade owned, 2 or 3 is picked at random,
			// otherwise the missing one; owning both offers nothing.
			promoRate = PayConfig.getInt("FREQUENCY_PROMO");
			if (result.count % promoRate == 0) {
				if(!user.hasAllStyle && !user.hasFour){
					PayHelper.showPromo(Math.random()>0.5 ? 2 : 3, 1);
				}else if(!user.hasAllStyle){
					PayHelper.showPromo(3, 1);
				}else if(!user.hasFour){
					PayHelper.showPromo(2, 1);
				}
			}
			break;
		case DataCenter.PHASE_OVER:
			msgLister.sendMessage(DataCenter.MSG_END, result.getScore());
			break;
		}
	}
	
	// time in seconds
	void updatePhase(int phase, float time){
		// The switch uses the phase at entry, while the flight-time check below reads this.phase,
		// which a step may have set to PHASE_OVER.
		switch(phase){
		case DataCenter.PHASE_READY:
			stepBall(time);
			
			// the player sinks faster as the count grows
			if(this.result.count>0) {
				// Example: after 10 hits the player sinks at 30 units/s, falling from 835 to 1050
				// in about 7.2 s.
				this.playerPos.y += time*(this.result.count + 20);
			}
			
			if(this.playerPos.y >= 1050f) { // reach bottom
				changePhase(DataCenter.PHASE_OVER);
			}
			break;
		case DataCenter.PHASE_LAUNCHING:
			stepBall(time);
			playerPos.y -= time*2000f;
			// A hit needs a nonzero grade and the player passing the ball's height; points are
			// scoreRatio × hitGrade × style.score, e.g. 2 × 2 × 5 = 20. With grade 0 the player
			// always flies on to the ceiling at 86.
			if(this.hitGrade > 0 && this.playerPos.y < this.ball.start.y) {
				int tmpSc = hitGrade*this.style.score;
				int addSc = result.scoreRatio*tmpSc;
				this.result.setScore(this.result.getScore() + addSc);
				result.count ++;
				// count is increased before the stats call, which mission type 109 relies on.
				updateMissionStats(hitGrade==1 ? 101 : 102, addSc);

				msgLister.sendMessage(DataCenter.MSG_HIT, hitGrade);
				msgLister.sendMessage(DataCenter.MSG_REMOVE_BALL, ball);
				this.ball = spawnBall();
				changePhase(DataCenter.PHASE_HIT);
			} else if(playerPos.y <= 86f){ // reach ceil
				changePhase(DataCenter.PHASE_OVER);
			}
			break;
		case DataCenter.PHASE_HIT:
			stepBall(time);
			// The player drops back at 10000 units/s and is clamped to 835, so the exact compare
			// below can match.
			playerPos.y += time*DataCenter.PLAYER_FALL_SPEED;
			if(playerPos.y > 835f)
				playerPos.y = 835f;
			// READY returns only once the new ball has stopped falling as well.
			if(this.playerPos.y == 835f && this.ball.middle.y==0) {
				changePhase(DataCenter.PHASE_READY);
			}
			break;
		}
		
		if(this.phase!=DataCenter.PHASE_OVER && this.result.count>0) {
			// Flight time goes in as milliseconds, only after the round's first hit.
			updateMissionStats(104, (int)(time*1000));
		}
	}

	/**
	 * Message ids passed to GameMessageListener.sendMessage.
	 */
	public static final int MSG_SPAWN_BALL = 201;
	public static final int MSG_REMOVE_BALL = 202;
	public static final int MSG_HIT = 206;
	public static final int MSG_END = 205;
	public static final float GAME_WIDTH = 640;
	private static final float PLAYER_FALL_SPEED = 10000f;
	private static final int MAX_STYLE = 20;

	
	/**
	 * Values held in phase; only PHASE_OVER is public.
	 */
	private static final int PHASE_READY = 30;
	private static final int PHASE_LAUNCHING = 31;
	private static final int PHASE_HIT = 32;
	public static final int PHASE_OVER = 36;

	public void submitResult(final OUserResult result) {
		// Fire-and-forget; SetResultCallback updates topPercent when the answer arrives.
		new SetResult(result, new SetResultCallback(this));
	}
	
	public void loadRankList(final boolean global) {
		// A cached list is posted at once with notification 20002; otherwise it is fetched, and
		// RankListCallback fills the cache and posts the same notification.
		if(global && this.globalRank!=null) {
			NotificationCenter.sendWithData(20002, this.globalRank);
		}else if(!global && this.friendRank!=null){
			NotificationCenter.sendWithData(20002, this.friendRank);
		} else {
			fetchRankList(global);
		}
	}
	
	public void clearRankCache() {
		// Forces the next loadRankList of either scope to fetch again.
		this.globalRank = null;
		this.friendRank = null;
	}
	
	private void fetchRankList(final boolean global) {
		new GetList(global, new RankListCallback(this, global));
	}


	public void createRole(final String name, final boolean bSilent) {
		// The name is set before the request; the uid arrives later in CreateRoleCallback.
		this.user.name = name;
		new CreateRole(new CreateRoleCallback(this, name, bSilent));
	}
	
	public void rename(final String newName) {
		// The local name changes only when RenameCallback reports success.
		new Rename(newName, new RenameCallback(this, newName));
	}
	
}
