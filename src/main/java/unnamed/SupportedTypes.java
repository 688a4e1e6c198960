package unnamed;

import java.util.HashSet;

public class SupportedTypes extends HashSet<Class<? extends ListAdapter.Element>> {
	public SupportedTypes(TypeChecker owner) {
		super();
		add(ListAdapter.SupportedElement.class);
	}
}
