/*
 * Keeps every registered Activity in one static stack in the order addActivity was called. It can
 * later finish the newest one, those of one class, or all of them. The stack is created on the
 * first addActivity. removeActivity checks for null, but currentActivity and the pop methods
 * assume at least one add has happened. appExit finishes everything and then ends the process.
 */
package jalsatro.chinahxmedia.com.assit;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * app管理
 * <p>
 * 功能如下:<br>
 * -添加activity到堆栈<br>
 * -获取当前activity（堆栈顶部）<br>
 * -结束activity<br>
 * -结束所有activity<br>
 * -退出app<br>
 */
public class AppManager {

    /**
     * Activity堆栈
     */
    private static Stack<Activity> activitiesStack;

    /**
     * 单例模式
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialized only on the first getInstance call, and JVM class
         * initialization creates exactly one instance without locking.
         */
        private static final AppManager INSTANCE = new AppManager();
    }
    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private AppManager() {}
    public static AppManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 添加activity到堆栈中
     */
    public void addActivity(Activity activity) {
        // Lazy creation; until this runs, currentActivity and the pop methods throw
        // NullPointerException.
        if (activitiesStack == null) {
            activitiesStack = new Stack<>();
        }
        activitiesStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activitiesStack != null) {
            activitiesStack.remove(activity);
        }
    }

    /**
     * 获取当前activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // lastElement throws NoSuchElementException when the stack is empty.
        return activitiesStack.lastElement();
    }

    /**
     * 结束当前activity(堆栈中最后一个压入的)
     */
    public void popActivity() {
        Activity activity = activitiesStack.lastElement();
        // Delegates so that removal and finishing follow one path.
        popActivity(activity);
    }

    /**
     * 删除并结束当前activity
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so the stack no longer holds it when finish runs.
            activitiesStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的activity
     */
    public void popActivity(Class<?> cls) {
        // 遍历副本，避免在遍历时修改堆栈
        for (Activity activity : new ArrayList<>(activitiesStack)) {
            // Exact class match, so instances of subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                popActivity(activity);
            }
        }
    }

    /**
     * 结束所有的activity，清空堆栈
     */
    public void popAllActivities() {
        // Finishes by index and empties the stack only after every activity has been told to
        // finish.
        int size = activitiesStack.size();
        for (int i = 0; i < size; i++) {
            if (activitiesStack.get(i) != null) {
                activitiesStack.get(i).finish();
            }
        }
        activitiesStack.clear();
    }

    /**
     * 应用程序退出
     */
    public void appExit() {
        popAllActivities();
        // Kills the current process by its own pid after finishing activities; System.exit follows
        // as a second way to end the JVM.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
