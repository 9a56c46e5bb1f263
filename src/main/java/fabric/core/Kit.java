/*
 * Base class for an SDK component whose work runs in the background. Fabric calls attach to give
 * it a context scoped by PrefixedContext, the Fabric instance, a callback and app info. initialize
 * then submits its KitDependencies task to Fabric's executor. Kits sort so that a kit requiring
 * another through RequiresKits comes after it.
 */
package fabric.core;

import android.content.Context;

import fabric.core.services.concurrency.KitRequirement;
import fabric.core.services.concurrency.RequiresKits;
import device.util.AppInfo;

import java.io.File;
import java.util.Collection;

public abstract class Kit<Result> implements Comparable {

    AppInfo appInfo;
    Context context;
    Fabric fabric;
    ResultCallback<Result> resultCallback;
    KitDependencies<Result> dependencies;
    /**
     * Read per instance from the runtime class; null when the subclass has no RequiresKits
     * annotation.
     */
    final RequiresKits requirement = this.getClass().getAnnotation(RequiresKits.class);

    public Kit() {
        this.dependencies = new KitDependencies(this);
    }

    @Override
    public int compareTo(Object object){
        return this.compareKits((Kit)object);
    }

    protected abstract Result doInBackground();
    protected void onCancelled(Result result){};
    protected void onPostExecute(Result result){};
    protected boolean isEnabled() {return true;};

    public abstract String getIdentifier();
    public abstract String getVersion();

    void attach(Context context, Fabric fabric, ResultCallback<Result> resultCallback, AppInfo appInfo) {
        this.fabric = fabric;
        // getIdentifier and getPath must already work here, because the wrapper prefixes
        // preferences with the identifier and places files under the path.
        this.context = new PrefixedContext(context, this.getIdentifier(), this.getPath());
        this.resultCallback = resultCallback;
        this.appInfo = appInfo;
    }

    final void initialize() {
        // Submits the dependencies task created in the constructor, with a single null Void
        // argument.
        this.dependencies.executeOnExecutor(this.fabric.getExecutorService(), new Void[]{null});
    }

    protected AppInfo getAppInfo() {
        return this.appInfo;
    }

    public Context getContext() {
        return this.context;
    }

    public Fabric getFabric() {
        return this.fabric;
    }

    public String getPath() {
        // With the '/' separator, an identifier of beta gives .Fabric/beta.
        StringBuilder path = new StringBuilder();
        path.append(".Fabric");
        path.append(File.separator);
        path.append(this.getIdentifier());
        return path.toString();
    }

    /**
     * 1 when this kit requires the other, and -1 when the other requires this. Otherwise a kit
     * with a requirement goes after one without, and kits that both or neither have requirements
     * compare equal. Mutual requirement returns 1 from both sides.
     */
    public int compareKits(Kit another) {
        int order;
        if (this.dependsOn(another)) {
            order = 1;
        } else if (another.dependsOn(this)) {
            order = -1;
        } else if (this.hasRequirement() && !another.hasRequirement()) {
            order = 1;
        } else if (!this.hasRequirement() && another.hasRequirement()) {
            order = -1;
        } else {
            order = 0;
        }

        return order;
    }

    /**
     * Matches by assignability, so requiring a superclass or an interface also matches any
     * subclass or implementation.
     */
    boolean dependsOn(Kit kit){
        Class[] required;
        if (this.hasRequirement()) {
            required = this.requirement.value();
            for (Class requiredClass : required) {
                if(requiredClass.isAssignableFrom(kit.getClass())){
                    return true;
                }
            }
        }
        return false;
    }

    boolean hasRequirement(){
        return this.requirement != null;
    }

    protected Collection<KitRequirement> getDependencies() {
        return this.dependencies.getDependencies();
    }

}
