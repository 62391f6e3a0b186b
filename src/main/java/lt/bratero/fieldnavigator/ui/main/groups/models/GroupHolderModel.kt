/*
 * Pairs an optional GroupWithFields with the kind of group row it stands for, and gives each kind
 * a fixed priority score.
 */
package lt.bratero.fieldnavigator.ui.main.groups.models

import lt.bratero.fieldnavigator.data.database.embedds.GroupWithFields

class GroupHolderModel(val groupWithFields: GroupWithFields?,
                       val type: GroupHolderType){
    enum class GroupHolderType {
        GROUP,
        ALL_GROUPS,
        NO_GROUP
    }

    companion object {
        /**
         * NO_GROUP scores highest and GROUP lowest; because the when is exhaustive, a new type
         * must be given a score here.
         */
        fun getPriorityScore(type: GroupHolderType) = when(type) {
            GroupHolderType.NO_GROUP -> 3
            GroupHolderType.ALL_GROUPS -> 2
            GroupHolderType.GROUP -> 1
        }
    }
}
