/*
 * Callable that reports the owner's filtered list as a count followed by its string form.
 */
package unnamed;

import java.util.concurrent.Callable;

class ListSummary implements Callable
{
    final SummaryOwner owner;

    ListSummary(SummaryOwner owner)
    {
        this.owner = owner;
    }

    public String describeList()
    {
        // getFiltered is called twice, once for the size and once for the contents.
        return SummaryOwner.getFiltered(this.owner).size() + " total; " + SummaryOwner.getFiltered(this.owner).toString();
    }

    public Object call()
    {
        return this.describeList();
    }
}
