/*
 * Runs the consumers that drain QueueChannels. The constructor submits the requested number of
 * TheadComsume tasks to a pool and keeps an ordered channel list and a list of parked consumers.
 * getChannel serves the first non-empty channel in list order, push parks a consumer, and execute
 * resumes the oldest parked one.
 */
package org.cocos2dx.javascript.core.theadQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadFactory {
    private List<QueueChannel<?>> queueChannel;
    private ExecutorService executorService;
    private List<TheadComsume> theads;
    public ThreadFactory(int threadNumber){
        queueChannel = new ArrayList<>();
        theads = new ArrayList<>();
        // The pool always has 16 threads; threadNumber only sets how many consumers are submitted,
        // e.g. 4 occupies 4 of them.
        executorService = Executors.newFixedThreadPool(16);
        for (int i= 0 ; i <threadNumber ; i ++){
            executorService.execute(new TheadComsume(this));
        }
    }

    public synchronized void addChannel(QueueChannel<?> queue,boolean perpend) {
        if(perpend){
            // Index 0 makes getChannel check this channel before all others.
            queueChannel.add(0,queue);
        }else{
            queueChannel.add(queue);
        }
    }


    public void execute() {
        // The parked list has its own lock: producers must not wait for a handler running under
        // the factory lock.
        synchronized (theads) {
            if(theads.size() > 0 ){
                theads.remove(0).redo();
            }
        }
    }


    /**
     * The lock is held through the handler call, so within one factory handlers run one at a time.
     */
    public synchronized QueueChannel<?> getChannel(TheadComsume theadComsume) throws InterruptedException{
        for(QueueChannel<?> queueChannel : this.queueChannel){
            if(queueChannel.callBack(theadComsume)){
                return queueChannel;
            }
        }
        return null;
    }

    public void push(TheadComsume theadComsume) {
        synchronized (theads) {
            theads.add(theadComsume);
        }
    }
}
