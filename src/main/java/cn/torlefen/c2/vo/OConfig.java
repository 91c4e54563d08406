/*
 * Groups the style, mission type and mission lists into one BaseVo value object.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OConfig extends BaseVo {
	public ArrayList<OInfoStyle> style;
	public ArrayList<OInfoMissionType> missionType;
	public ArrayList<OInfoMission> mission;
	
}
