package app.di3;

import components.ComponentManager;

import generated.GeneratedComponent;

import app.splash.HidAlertListener;
import app.splash.HostAttachListener;
import app.splash.LoginActivityCallback;
import app.splash.MainActivityCallback;
import app.splash.SplashActivityCallback;

import viewmodel.ViewModelFactoryHelper;

/**
 * Root component type that gathers the application-level callback and entry-point interfaces into
 * one class.
 */
public abstract class AbstractAppComponent implements HostAttachListener, HidAlertListener, LoginActivityCallback, MainActivityCallback, SplashActivityCallback, ViewModelFactoryHelper.ActivityEntry, ComponentManager.Listener, GeneratedComponent {
}
