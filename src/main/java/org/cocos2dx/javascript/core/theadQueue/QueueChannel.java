/*
 * Keeps named queues of items, one channel per name for the whole process, each drained by a
 * handler. getInstance creates or reuses the channel for a name in a static map. build attaches
 * the handler and a ThreadFactory (the shared four-consumer default or a new one), registers the
 * channel with it and marks it built. Offering an item before build throws; after build, the item
 * is queued and the factory is told to resume a parked consumer. That consumer reaches callBack
 * through the factory's getChannel, which removes the head item and passes it to the handler.
 */
package org.cocos2dx.javascript.core.theadQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import org.cocos2dx.javascript.core.function.Handler;

public class QueueChannel<D> {
    /**
     * The same name always yields the same object, so a later build on that name replaces its
     * handler and factory in place.
     */
    private static Map<String,QueueChannel<?>> allQueue = new HashMap<>();
    /**
     * Every channel built without a thread count shares this factory, so their order in its list
     * decides which is served first.
     */
    private static  ThreadFactory defaultThreadFactory = new ThreadFactory(4);
    private BlockingDeque<D> queues = new LinkedBlockingDeque<>();
    private ThreadFactory factory;
    private boolean _built = false;
    public Handler<?,D> callBack;

    private QueueChannel() {
    }
    public static <D> QueueChannel<D> build(String queueName, Handler<?,D> callBack){
        return build(queueName,callBack,false);
    }

    public static <D> QueueChannel<D> build(String queueName, Handler<?,D> callBack, int threadNumber) {
        QueueChannel<D> channel = getInstance(queueName);
        channel.callBack = callBack;
        channel.factory = new ThreadFactory(threadNumber);
        channel.factory.addChannel(channel,false);
        channel._built = true;
        return channel;
    }

    public static <D> QueueChannel<D> build(String queueName, Handler<?,D> callBack,boolean prepend){
        QueueChannel<D> channel = getInstance(queueName);
        channel.callBack = callBack;
        channel.factory = defaultThreadFactory;
        channel.factory.addChannel(channel,prepend);
        channel._built = true;
        return channel;
    }
    public static <D> QueueChannel<D> getInstance(String key){
        if(!allQueue.containsKey(key)){
            allQueue.put(key,new QueueChannel<D>());
        }
        return (QueueChannel<D>)allQueue.get(key);
    }


    /**
     * Returns false on an empty deque so getChannel moves on to the next channel; the size check
     * keeps the blocking takeFirst from waiting, and the handler runs on the calling thread inside
     * the factory lock.
     */
    public boolean callBack(TheadComsume theadComsume) throws  InterruptedException{
        if(queues.size() > 0){
            D obj = queues.takeFirst();
            callBack.handler(obj);
            return true;
        }
        return false;
    }
    public boolean isBuilt(){
        return _built;
    }
    public void offerFirst(D obj){
        if(!_built){
            // IllegalAccessError is an Error, so catch (Exception) blocks do not stop it.
            throw new IllegalAccessError("请先使用QueueChannel.build 构建实例");
        }
        queues.offerFirst(obj);
        // Each offered item resumes at most one parked consumer.
        factory.execute();

    }
    public void offerLast(D obj){
        if(!_built){
            throw new IllegalAccessError("请先使用QueueChannel.build 构建实例");
        }
        queues.offerLast(obj);
        factory.execute();
    }
    public int size(){
        return queues.size();
    }
    public D takeFirst(){
        D obj = null;
        try {
            // Blocks until an item arrives; on interrupt the trace is printed and null is
            // returned, so callers must allow for null.
            obj = queues.takeFirst();
            queues.size();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return obj;
    }



}
