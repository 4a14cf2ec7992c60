/*
 * Declares one callback that hands a JalletiaApp instance to whatever implements it.
 */
package app.di3;

import com.jalletia.one.JalletiaApp;

public interface AppComponentInjector {
    void attachApp(JalletiaApp app);
}
