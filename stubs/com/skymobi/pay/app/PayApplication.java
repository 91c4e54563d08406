// Plain stand-in for the outside payment application class, written for this project.
package com.skymobi.pay.app;

public class PayApplication extends android.app.Application {
}
