/*
 * Callable that reports the owner's entries as a count followed by their string form.
 */
package unnamed;

import java.util.concurrent.Callable;

class UpdatedListSummary implements Callable
{
    final SummaryOwner owner;

    UpdatedListSummary(SummaryOwner owner)
    {
        this.owner = owner;
    }

    public String describeList()
    {
        // getEntries is called twice, once for the size and once for the text.
        return SummaryOwner.getEntries(this.owner).size() + " total; " + SummaryOwner.getEntries(this.owner).toString();
    }

    public Object call()
    {
        return this.describeList();
    }
}
