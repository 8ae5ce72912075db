/*
 * A fixed-capacity last-in-first-out stack of VertexDefine objects backed by an array, where
 * m_size is both the element count and the next free slot.
 */
package com.garronex.taozinoteboard.bean.record;

/**
 * 顶点堆栈
 *
 */
public class VertexStack {
    int m_size = 0;//栈大小

    VertexDefine[] m_elements;//栈数据

    public VertexStack(int len) {//初始化
        m_elements = new VertexDefine[len];
        m_size = 0;
    }

    public VertexStack() {
        // The default capacity is 100 elements.
        this(100);
    }

    /**
     * 入栈
     * @param element
     */
    public void push(VertexDefine element) {
        // The array never grows, so callers must keep the number of elements below the capacity
        // given to the constructor.
        m_elements[m_size] = element;
        m_size++;
    }

    /**
     * 出栈，即返回最后一个数据，
     * 将最后一个置空
     * @return
     */
    public VertexDefine pop() {
        VertexDefine obj = null;
        if (!isEmpty()) {
            obj = m_elements[m_size - 1];
            // Clearing the vacated slot drops the stack's reference to the popped element.
            m_elements[m_size - 1] = null;
            m_size--;
        }
        return obj;
    }

    /**
     * 查看顶部数据，不会出栈
     * @return
     */
    public VertexDefine top() {
        VertexDefine obj=null;
        if (!isEmpty()) {
            obj = m_elements[m_size - 1];
        }
        return obj;
    }


    public boolean isEmpty() {
        return (getSize() == 0);
    }

    public int getSize() {
        return m_size;
    }
}
