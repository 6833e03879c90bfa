/*
 * Contract for adapters that take a whole list or a set of changed positions.
 */
package mlb.atbat.viewmodel.adapter

interface BindableAdapter<T> {
    fun setData(items: List<T>)
    fun changedPositions(positions: Set<Int>)
}
