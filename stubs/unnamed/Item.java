/*
 * Stand-in for an item of an unknown SDK's item list (AddItemTask adds one to an ItemList,
 * JsonResponse is one that carries JSON); no file holds its own members.
 */
package unnamed;

public class Item {
}
