package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registry of resources, grouped by their base name.
 */
public class ResourceRegistry {

    /**
     * A random handler.
     */
    private Random random = new Random();

    /**
     * The map of resource lists by base name.
     */
    private Map resourcesByPackage = new HashMap();

    /**
     * The list of all registered resources.
     */
    private List allResources = new ArrayList();

    /**
     * The number of resources registered.
     */
    public int count = 0;

    /**
     * Flag to whether to strip trailing digits from the base name.
     */
    public boolean stripDigits = true;

    /**
     * Adds a resource to this registry.
     *
     * @param name the name
     * @param file the file
     *
     * @return the resource
     */
    public Resource addResource(String name, File file) {
        try {
            String fullName = name;
            // The base name ends before the first dot. A name without a dot throws
            // StringIndexOutOfBoundsException, which is not caught.
            String baseName = name.substring(0, name.indexOf("."));
            if (this.stripDigits) {
                // Drops trailing digits, so "sky/cloud12.png" becomes "sky/cloud". A base that is
                // empty or all digits throws StringIndexOutOfBoundsException.
                for (; Character.isDigit(baseName.charAt(baseName.length() - 1)); 
                baseName = baseName.substring(0, baseName.length() - 1));
            }

            // The lookup key uses dots, such as "sky.cloud", and pickRandomInPackage must be given
            // that form.
            String packageName = baseName.replaceAll("/", ".");
            if (!this.resourcesByPackage.containsKey(packageName)) {
                this.resourcesByPackage.put(packageName, new ArrayList());
            }

            // The resource keeps the full name, so numbered variants stay distinct while sharing
            // one list.
            Resource resource = new Resource(fullName, file.toURI().toURL());
            ((List)this.resourcesByPackage.get(packageName)).add(resource);
            this.allResources.add(resource);
            ++this.count;
            return resource;
        } catch (MalformedURLException e) {
            // The URL error is printed and then rethrown unchecked.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Utility that picks a random resource registered under the given name.
     *
     * @param packageName the package name
     *
     * @return the resource, or `null` if none is registered under that name
     */
    public Resource pickRandomInPackage(String packageName) {
        List list = (List)this.resourcesByPackage.get(packageName);
        // A list is created only when a resource is added to it, so any list found is non-empty
        // and nextInt gets a positive bound.
        return list == null ? null : (Resource)list.get(this.random.nextInt(list.size()));
    }

    /**
     * Utility that picks a random resource from this registry.
     *
     * @return the resource, or `null` if this registry is empty
     */
    public Resource pickRandom() {
        return this.allResources.isEmpty() ? null : (Resource)this.allResources.get(this.random.nextInt(this.allResources.size()));
    }

}
