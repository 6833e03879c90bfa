/*
 * Keeps an in-memory tree of MediaBrowserItem objects: itemById holds each item by id, and tree
 * maps a parent id to its children's ids in insertion order. add first removes any item with the
 * same id together with its whole subtree. It links the new item under its parent only if that
 * parent is already stored, so parents must be added before children to be reachable through
 * browse.
 */
package mlb.atbat.domain.model.media

class MediaBrowserHierarchy {

    val tree = mutableMapOf<String, MutableList<String>>()
    val itemById = mutableMapOf<String, MediaBrowserItem>()

    fun browse(id: String): List<MediaBrowserItem> {
        return tree[id].orEmpty().mapNotNull { itemById[it] }
    }

    operator fun contains(id: String): Boolean {
        return id in itemById
    }

    operator fun get(id: String): MediaBrowserItem? {
        return itemById[id]
    }

    fun add(item: MediaBrowserItem) {
        remove(item.id)
        itemById[item.id] = item
        item.parentId?.let { pid ->
            if (itemById.containsKey(pid)) {
                tree.getOrPut(pid) { mutableListOf() } += item.id
            }
        }
    }

    fun remove(id: String): List<MediaBrowserItem> {
        return (listOf(id) + getDescendants(id)).mapNotNull { curId ->
            itemById.remove(curId)?.also { item ->
                tree[item.parentId]?.remove(item.id)
                tree.remove(item.id)
            }
        }
    }

    fun clear() {
        tree.clear()
        itemById.clear()
    }

    private fun getDescendants(id: String): List<String> {
        val children = tree[id].orEmpty()
        val grandChildren = children.map { getDescendants(it) }.flatten()
        return children + grandChildren
    }
}
