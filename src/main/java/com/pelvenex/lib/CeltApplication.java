/*
 * Application class that inherits PayApplication's behaviour and adds no members.
 */
package com.pelvenex.lib;

import com.skymobi.pay.app.PayApplication;

public class CeltApplication extends PayApplication {}
