/*
 * Bounded first-in-first-out buffer over a linked list: add drops the oldest element once size
 * reaches capacity, and poll takes from the front. flush passes every held element, in order, to
 * the optional listener before emptying the queue.
 */
package com.galdanex.sports1.base;

import java.util.LinkedList;

public class LimitQueue<E> {
    public int capacity;
    private LinkedList<E> lists;
    private OnPollListener<E> listener;

    public LimitQueue(int capacity) {
        this.listener = null;
        this.capacity = capacity;
        lists = new LinkedList<>();
    }

    public LimitQueue(int capacity, OnPollListener<E> listener) {
        this(capacity);
        this.listener = listener;
    }

    /**
     * 将队列变为空队列，清空队列数据
     */
    public void flush() {
        for (E e: lists) {
            if (listener != null) {
                listener.onPoll(e);
            }
        }
        lists.clear();
    }

    public void add(E data) {
        // Eviction here does not call the listener; only flush does.
        if (lists.size() >= capacity) {
            lists.removeFirst();
        }
        lists.addLast(data);
    }

    public int size() {
        return lists.size();
    }

    public E poll() {
        if (lists.isEmpty()) {
            return null;
        }
        return lists.removeFirst();
    }

    public interface OnPollListener<E> {
        void onPoll(E e);
    }
}
