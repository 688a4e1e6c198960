/*
 * Child of a ListAdapter section, built through the parent's no-argument constructor.
 */
package unnamed;

public class ChildSectionAdapter extends ListAdapter.Section.Child {

	public ChildSectionAdapter(ListAdapter.Section parent, int position) {
		super();
	}
}
