/*
 * Fills in and recolors engine UI nodes, addressing them by child index or by child name.
 * setButtonColor and updateDot rely on fixed child positions under the root node. updateDot takes
 * dot images and colors from the DataCenter style for a number. showMission writes mission
 * progress text into named labels, and dumpChildren logs each child's index and name.
 */
package cn.torlefen.game;

import cn.torlefen.c2.vo.OStyle;
import cn.torlefen.c2.vo.OUserMission;
import cn.bravelin.engine.ui.ImageEntity;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.TextLabel;
import cn.bravelin.engine.utils.Logger;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;

public class UiHelper {
	public final static void setButtonColor(final KeyHandler root, final Color color){
		// Child 1 always turns dark gray and child 0 is left as it is; only children from index 2
		// onward take the given color.
		root.getChild(1).setColor(Theme.COLOR_DARK_GRAY);
		for(int i=2;i<root.getChildCount();i++){
			// The cast assumes every child from index 2 onward is a KeyHandler; any other type
			// throws ClassCastException.
			Logger.log("showButtonColor::" + ((KeyHandler)root.getChild(i)).name);
			root.getChild(i).setColor(color);
		}
	}
	public final static void updateDot(final KeyHandler root, final int num){
        OStyle style = DataCenter.instance.getStyle(num);
        // Builds a suffix of at most two characters from num: 0 stays "0", 7 becomes "07", 12
        // becomes "12" (cut from "012"), and 123 becomes "23".
        String index = "0";
        if (num != 0) {
            index = "0" + num;
            if (index.length() > 2) {
                index = index.substring(index.length() - 2);
            }
        }
        final String prefix;
        final Color color;
        // Roots whose name contains spMe get player dots in the style's me color; all others get
        // hit dots in the target color.
        if(-1<root.name.indexOf("spMe")){
        	prefix = "playerDot_";
        	color = style.me;
        }else{
        	prefix = "hitDot_";
        	color = style.target;
        }
        // The logged name carries a .png suffix, while setRegion below receives the name without
        // it.
        Logger.log(prefix + index + ".png");
        ((ImageEntity)root.getChild(0)).setRegion(prefix + index);
        // Child 0 takes the base dot image and child 1 the matching _Glow image, and both get the
        // same color.
        root.getChild(0).setColor(color);
        ((ImageEntity)root.getChild(1)).setRegion(prefix + index + "_Glow");
        root.getChild(1).setColor(color);
        root.getChild(1).e(0.1f);
	}

	public final static void showMission(final KeyHandler root, final OUserMission m) {
		final DataCenter data = DataCenter.instance;
        // A null mission means all missions are done; that branch shows the fixed text 200/200
        // rather than the configured mission count.
        if (m != null) {
            ((TextLabel)root.findChild("txtMession")).setText("任务 " + m.info.id + "/" + data.config.mission.size());
        	switch (m.info.type) {
	            // For types 107 and 108, counts are divided by 1000 with integer division,
	            // matching the seconds unit used on txtNum; for example, needNum 2500 fills {0}
	            // with 2.
	            case 107:
	            case 108:
	                ((TextLabel)root.findChild("txtRequire")).setText(data.getMissionDesc(m.info.type).replace("{0}", new StringBuilder().append(m.needNum / 1000).toString()));
	                break;
	            default:
	                ((TextLabel)root.findChild("txtRequire")).setText(data.getMissionDesc(m.info.type).replace("{0}", new StringBuilder().append(m.needNum).toString()));
	                break;
	        }

            // State 3 shows a finished label in place of the progress count.
            if(m.state == 3){
                ((TextLabel)root.findChild("txtNum")).setText("已完成");
            } else {
            	switch (m.info.type) {
            	case 107:
            	case 108:
            		((TextLabel)root.findChild("txtNum")).setText((new StringBuilder().append(m.num / 1000).append("秒").toString()));
            		break;
            	default:
                    ((TextLabel)root.findChild("txtNum")).setText(m.num + "/" + m.needNum);
            		break;
            	}
            }
        }else{// 全部做完
            ((TextLabel)root.findChild("txtMession")).setText("任务 200/200");
            ((TextLabel)root.findChild("txtRequire")).setText("全部做完");
            ((TextLabel)root.findChild("txtNum")).setText("");
        }
		// Runs after both branches, so child 0 is recolored even when m is null.
		root.getChild(0).setColor(Theme.COLOR_DARK_GRAY);
	}
	
	public final static void dumpChildren(final KeyHandler root){
		for(int i=0;i<root.getChildCount();i++){
			IEntity child = root.getChild(i);
			// Only KeyHandler children are logged by name; other entities are logged by
			// concatenating the entity itself.
			if(child instanceof KeyHandler){
				final KeyHandler h = (KeyHandler)child;
				Logger.log(i + ":" + h.name);
			}else{
				Logger.log(i + ":" + child);
			}
		}
	}
}
