/*
 * Growable array list of objects that also serves as a Controllable, with its type field returned
 * as the status. It keeps one more slot than the capacity it is asked for. When the array is full,
 * add replaces it with one of exactly size + 1 slots, and removeAt shifts the later entries down.
 * refresh empties the list and marks it unusable with size and capacity -1.
 */
package game;

public abstract class ObjectList implements Controllable {
    public int type;
    public int size;
    public int capacity;
    public Object[] items;

    public ObjectList(int type, Object[] items) {
        this(type, items.length);
        size = items.length;
        if (size > 0)
            System.arraycopy(items, 0, this.items, 0, size);
        // Only this constructor calls the onInit hook, after the items have been copied in.
        onInit();
    }

    public ObjectList(int type, int capacity) {
        size = 0;
        this.capacity = capacity + 1;
        this.items = new Object[this.capacity];
        this.type = type;
    }

    public void onInit() {
    }

    public void ensureCapacity(int capacity) {
        if (capacity > this.capacity) {
            Object[] items = this.items;
            this.items = new Object[capacity];
            System.arraycopy(items, 0, this.items, 0, size);
        }
    }

    public void add(Object item) {
        // Trace with capacity 2 (3 slots): the first three adds fit; the fourth calls
        // ensureCapacity(4) and copies into a 4-slot array.
        if (size + 1 >= capacity)
            ensureCapacity(size + 1);
        items[size++] = item;
    }

    public Object removeAt(int index) {
        Object item = null;
        if (isInRange(index)) {
            item = items[index];
            int moved = size - index - 1;
            // Closes the gap, then clears the vacated last slot; an index out of range returns
            // null and leaves the list as it was.
            if (moved > 0)
                System.arraycopy(items, index + 1, items, index, moved);
            items[--size] = null;
        }
        return item;
    }

    public Object getAt(int index) {
        if (isInRange(index))
            return items[index];
        else
            return null;
    }

    public int indexOf(Object obj) {
        if (obj != null)
            for (int i = 0; i < size; i++) {
                // Matches by equals, not identity; a null argument always gives -1.
                if (obj.equals(items[i]))
                    return i;
            }
        return -1;
    }

    private boolean isInRange(int index) {
        return index >= 0 && index < size;
    }

    public boolean isFinished() {
        return size <= 0;
    }

    public int size() {
        return size;
    }

    public void refresh() {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                items[i] = null;
            }
            items = null;
        }
        // After this call, size is -1, so isFinished reports true.
        capacity = -1;
        size = -1;
    }

    public int getStatus() {
        return type;
    }
}
