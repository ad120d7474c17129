/*
 * Turns a note group result into a queued sync item for the broker, with the same behaviour for
 * every kind.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler

class PrivateSharingCloudBrokerLambda5(private val syncHandler: SyncHandler?, private val broker: PrivateSharingCloudBroker, private val kind: Int) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		// The cast happens before the kind is checked, so every kind needs a ZNoteGroup.
		val noteGroup = p1 as ZNoteGroup
		when (kind) {
			0 -> {
				// Nothing is queued without a sync handler. With one, a capsule of type 711 and
				// priority 30 is added for the group's id.
				if (this.syncHandler != null) {
					val capsule = ZSyncCapsule()
					capsule.setSyncType(711)
					capsule.setModelId(noteGroup.id)
					capsule.setPriority(30)
					broker.addNewSyncItem(capsule)
					return Unit
				}

				return Unit
			}
			else -> {
				if (this.syncHandler != null) {
					val capsule = ZSyncCapsule()
					capsule.setSyncType(711)
					capsule.setModelId(noteGroup.id)
					capsule.setPriority(30)
					broker.addNewSyncItem(capsule)
					return Unit
				}

				return Unit
			}
		}
	}
}
