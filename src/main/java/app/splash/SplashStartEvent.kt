/*
 * Declares a BusSubscriber subclass, built with argument 0, with no members of its own.
 */
package app.splash

import app.base.BusSubscriber

class SplashStartEvent : BusSubscriber(0)
