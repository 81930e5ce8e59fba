package cn.velnelix.conference.injection;

import butterknife.Unbinder;

/**
 * Implemented by classes that bind views themselves; the returned Unbinder is handed back to
 * butterKnifeUnInvoke to release those bindings.
 */
public interface IButterKnifeInvoker {

	/**
	 * @return return the Unbinder instance by ButterKnife.bind(this);
	 */
	Unbinder butterKnifeInvoke();

	/**
	 * @param unBinder release the Unbinder instance by  unbinder.unbind();
	 */
	void butterKnifeUnInvoke(Unbinder unBinder);

}
