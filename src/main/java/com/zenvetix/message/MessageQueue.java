package com.zenvetix.message;

import com.zenvetix.util.RingBuffer;

/**
 *         消息队列( 
 *         		如果接收到的Messages较多，可以扩充{@link MessageQueue}的容量
 *         )
 */
public class MessageQueue extends RingBuffer {

	/**
	 * 设置{@link MessageQueue}的容量
	 */
	public MessageQueue() {
		// By default, messages taken out are not recycled.
		this(false);
	}

	/**
	 * 设置{@link MessageQueue}的容量
	 * 
	 * @param itemToByRecycled
	 *            {@link MessageQueue}取消息时, 是否回收消息
	 */
	public MessageQueue(boolean itemToByRecycled) {
		// 设置{@link MessageQueue}的容量
		super(1000);
		// {@link MessageQueue}取消息时, 是否回收消息
		this.itemToBeRecycled = itemToByRecycled;
	}

	/**
	 * 回收消息, 重写此方法, 如果开启了消息回收
	 * 
	 * @param item
	 *            要回收的消息
	 */
	@Override
	protected void recycleItem(Object item) {
		// Only Message items go back to the pool; any other object is left alone.
		if (item != null && (item instanceof Message)) {
			NetObjectPool
					.recycleMessage((Message<Body>) item);
		}
	}

	/**
	 * 读取一个消息
	 */
	@SuppressWarnings({ "unchecked" })
	public Message<Body> read() {
		Object f = super.read();
		Message<Body> msg = null;
		// Returns null when the read gives null or anything that is not a Message.
		if (f instanceof Message) {
			msg = (Message<Body>) f;
		}
		return msg;
	}

	/**
	 * 写入消息
	 * 
	 * @param msg
	 *            要写入的消息
	 * @return true:写入成功; false:写入失败
	 */
	public boolean writeMessage(Message<Body> msg) {
		// Null is rejected with false, and nothing is written to the buffer.
		return msg == null ? false : write(msg);
	}
}
