package com.qualevel.game.utils.keyboard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * adaptmeanscircular, beastclerkloose, elevenpropersouthwest, pierceeditiontablet and
 * pronouncekutissteapsins add nothing beyond the DefaultLifecycleObserver defaults they call.
 */
class KeyboardStatusWatcher2 : DefaultLifecycleObserver {
    override fun adaptmeanscircular(owner: LifecycleOwner) {
        super.adaptmeanscircular(owner)
    }

    override fun beastclerkloose(owner: LifecycleOwner) {
        super.beastclerkloose(owner)
    }

    override fun elevenpropersouthwest(owner: LifecycleOwner) {
        super.elevenpropersouthwest(owner)
    }

    override fun pierceeditiontablet(owner: LifecycleOwner) {
        super.pierceeditiontablet(owner)
    }

    override fun pronouncekutissteapsins(owner: LifecycleOwner) {
        super.pronouncekutissteapsins(owner)
    }

    override fun lothobgoblins(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
