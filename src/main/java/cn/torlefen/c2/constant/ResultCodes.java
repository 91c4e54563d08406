/*
 * Holds named integer result codes, and each name only spells out its own value. CeltListener2
 * queues CODE_30001 for billing message ids 0 and 2, and CODE_30002 for every other billing
 * result, through DataCenter.instance.queueEvent.
 */
package cn.torlefen.c2.constant;

public class ResultCodes {
    public static final int CODE_1001 = 1001;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;
    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_20002 = 20002;
    public static final int CODE_20003 = 20003;
    public static final int CODE_20004 = 20004;
    public static final int CODE_20005 = 20005;
    public static final int CODE_30001 = 30001;
    public static final int CODE_30002 = 30002;
    public static final int CODE_30003 = 30003;
    public static final int CODE_50001 = 50001;
    public static final int CODE_50002 = 50002;
    public static final int CODE_60001 = 60001;
    public static final int CODE_60002 = 60002;
}
